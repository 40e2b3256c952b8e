/*
 * Receives the outcome of a Call: either its Response or the failure's Throwable.
 */
package ellazo;

public interface Callback2<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
