/*
 * Runnable that calls the page's setAuthCode function in the fragment's WebView. It passes client
 * id, code, state and nonce, each converted by TicketUtils.toJson and joined into a javascript:
 * URL.
 */
package ellazo;

public final class AuthCodeInjector implements Runnable {
    public final TicketWebFragment webView;
    public final String clientId;
    public final String code;
    public final String state;
    public final String nonce;

    public AuthCodeInjector(TicketWebFragment ticketWebFragment, String clientId, String code, String state, String nonce) {
        this.webView = ticketWebFragment;
        this.clientId = clientId;
        this.code = code;
        this.state = state;
        this.nonce = nonce;
    }

    @Override
    public final void run() {
        // WebView methods must be called on the UI thread, so this runnable has to be run there.
        webView.webView.loadUrl("javascript:setAuthCode(" + TicketUtils.toJson(clientId) + "," + TicketUtils.toJson(code) + "," + TicketUtils.toJson(state) + "," + TicketUtils.toJson(nonce) + ")");
    }

}
