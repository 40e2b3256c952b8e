/*
 * Disconnects the owner's connection client. The reason text is the client's class name followed
 * by a signed-out message.
 */
package ellazo;

public final class DisconnectRunnable implements Runnable {
    public final SignOutListener owner;

    public DisconnectRunnable(SignOutListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ApiInfo.Client client = owner.connection.client;
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
