package ellazo

/**
 * Runs a script of the line push page (its RTWidget calls) in the screen's web view; nothing runs
 * while the screen has no web view.
 */
class EvaluateScriptTask(private val screen: LineWebViewScreen, private val script: String) : Runnable {
    override fun run() {
        screen.webView?.evaluateJavascript(script, null)
    }
}
