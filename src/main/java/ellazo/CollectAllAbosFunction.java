/*
 * Function object that binds a PushAboDao and a filter string. When invoked with a continuation,
 * it hands all three to PushAboRepositoryHelper.collectAllAbos and returns that result.
 */
package ellazo;

public final class CollectAllAbosFunction implements hf1 {
    public final PushAboDao database;
    public final String filter;

    public CollectAllAbosFunction(PushAboDao database, String filter) {
        this.database = database;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object obj) {
        na0 continuation = (na0) obj;
        PushAboDao pushAboDao = this.database;
        // getClass throws a NullPointerException here if no DAO was supplied, so the helper is
        // never reached with a null DAO.
        pushAboDao.getClass();
        return PushAboRepository.PushAboRepositoryHelper.collectAllAbos(pushAboDao, this.filter, continuation);
    }
}
