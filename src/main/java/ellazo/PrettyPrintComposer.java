/*
 * Pretty-printing Composer that tracks a nesting level: indent raises it, unindent lowers it, and
 * each newline writes a line break followed by one configured indent string per level.
 */
package ellazo;

import com.google.gson.stream.JsonWriter;

public final class PrettyPrintComposer extends Composer {
    public int level;
    public final JsonFormat json;

    public PrettyPrintComposer(JsonWriter writer, JsonFormat json) {
        super(writer);
        this.json = json;
    }

    @Override
    public final void indent() {
        firstInLine = true;
        level++;
    }

    @Override
    public final void newLine() {
        int i = 0;
        firstInLine = false;
        print("\n");
        // The level is read once, so the loop writes exactly that many indents for this line.
        int level = this.level;
        for (; i < level; i++) {
            print(json.settings.indent);
        }
    }

    @Override
    public final void space() {
        print(' ');
    }

    @Override
    public final void unindent() {
        level--;
    }
}
