/*
 * Converts Date values to and from JSON strings. Each constructor fills a list of formats with a
 * US-locale format first. It adds a default-locale variant when the default locale differs, and
 * the style-based constructor also adds a US format on runtime major version 9 or later. Reading
 * tries each format in order, then IsoDateParser, and hands the Date to the DateType to produce T.
 * Writing always uses the first format. The list is locked during parsing and formatting because
 * DateFormat instances keep mutable state.
 */
package ellazo;

import com.google.gson.TypeAdapter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class DefaultDateTypeAdapter<T extends Date> extends TypeAdapter<T> {
    public final DateType<T> dateType;
    public final ArrayList<DateFormat> formats = new ArrayList<>();

    /**
     * Turns a parsed Date into the adapter's target type T; DATE returns the Date unchanged.
     */
    public static abstract class DateType<T extends Date> {
        public static final DateType<Date> DATE = new DateType<Date>(Date.class) {
            @Override
            public Date deserialize(Date date) {
                return date;
            }
        };
        public final Class<T> type;

        public DateType(Class<T> type) {
            this.type = type;
        }

        public abstract T deserialize(Date date);
    }

    public DefaultDateTypeAdapter(DateType<T> dateType, String pattern) {
        // A null dateType is rejected with NullPointerException before any format is built.
        if (dateType != null) {
            this.dateType = dateType;
            // The US format stays at index 0, so written output does not depend on the device
            // locale; the default-locale format only helps parsing.
            this.formats.add(new SimpleDateFormat(pattern, Locale.US));
            if (!Locale.getDefault().equals(Locale.US)) {
                this.formats.add(new SimpleDateFormat(pattern));
                return;
            }
            return;
        }
        throw new NullPointerException();
    }

    public DefaultDateTypeAdapter(DateType<T> dateType, int dateStyle, int timeStyle) {
        if (dateType != null) {
            this.dateType = dateType;
            this.formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
            if (!Locale.getDefault().equals(Locale.US)) {
                this.formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
            }
            if (RuntimeVersion.major >= 9) {
                this.formats.add(UsDateFormats.dateTimeFormat(dateStyle, timeStyle));
                return;
            }
            return;
        }
        throw new NullPointerException();
    }

    private Date deserializeToDate(JsonTokenReader json) {
        String text = json.readString();
        synchronized (this.formats) {
            // The first format that parses wins, so text accepted by both the US and the
            // default-locale format is always read with the US one.
            for (DateFormat format : this.formats) {
                try {
                    return format.parse(text);
                } catch (ParseException ignored) {
                }
            }
        }
        try {
            // If every format fails, the text goes to IsoDateParser from position 0; if that fails
            // too, the error carries the text and the JSON path.
            return IsoDateParser.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            StringBuilder message = StringBuilders.concat("Failed parsing '", text, "' as Date; at path ");
            message.append(json.getPath());
            throw new JsonFormatException(message.toString(), e);
        }
    }

    @Override
    public T read(JsonTokenReader json) {
        // 9 is the null token
        if (json.peekToken() != 9) {
            // Any non-null token is read as a string and parsed, and the DateType then converts
            // the result.
            return this.dateType.deserialize(deserializeToDate(json));
        }
        // The null token is consumed so the reader advances past it, and the result is null
        // instead of a T.
        json.skipNull();
        return null;
    }

    @Override
    public void write(JsonTokenWriter writer, T date) {
        if (date == null) {
            writer.writeNull();
            return;
        }
        // Both write and toString use the first format, which is always the US-locale one.
        DateFormat dateFormat = this.formats.get(0);
        String formatted;
        synchronized (this.formats) {
            formatted = dateFormat.format(date);
        }
        writer.writeString(formatted);
    }

    @Override
    public String toString() {
        DateFormat dateFormat = this.formats.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ')';
        }
        return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ')';
    }
}
