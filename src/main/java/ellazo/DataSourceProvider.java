package ellazo;

public interface DataSourceProvider {

    DataSource createDataSource();
}
