/*
 * Collects Gson-style configuration and turns it into a GsonDeserializer in build: naming and
 * number policies, the exclusion strategy, instance creators, adapter factories and date
 * formatting. addTypeAdapter registers a handler in each role its interfaces match. build orders
 * the factories so that later registrations win, appends date adapters chosen from the pattern or
 * the styles, and hands over copied collections.
 */
package ellazo;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class JsonBuilder {
    public final NamingPolicy fieldNamingPolicy;
    public JsonExcluder objectStrategy;
    public final LongPolicy longSerializationPolicy;
    /**
     * Maps a Type to the ValueSupplier registered for it; registering the same type again replaces
     * the earlier creator.
     */
    public final HashMap instanceCreators;
    public final ArrayList factories;
    public final ArrayList hierarchyFactories;
    /**
     * Null or blank means no pattern, and build then falls back to dateStyle and timeStyle.
     */
    public String datePattern;
    public final int dateStyle;
    public final int timeStyle;
    public boolean htmlSafe;
    public final boolean complexMapKeys;
    public final NumberPolicy doubleStrategy;
    public final NumberPolicy numberStrategy;
    public final LinkedList<AccessFilter> reflectionFilters;

    public JsonBuilder() {
        fieldNamingPolicy = NamingPolicy.IDENTITY;
        this.objectStrategy = JsonExcluder.DEFAULT;
        this.longSerializationPolicy = LongPolicy.DEFAULT;
        this.instanceCreators = new HashMap<>();
        this.factories = new ArrayList<>();
        this.hierarchyFactories = new ArrayList<>();

        this.datePattern = null;
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.htmlSafe = true;
        this.complexMapKeys = true;
        this.doubleStrategy = NumberPolicy.DOUBLE;
        this.numberStrategy = NumberPolicy.LAZILY_PARSED_NUMBER;
        this.reflectionFilters = new LinkedList<>();
    }

    /**
     * Creates a {@link GsonDeserializer} based on the current configuration. This method is free of
     * side-effects to this builder and can be called multiple times.
     */
    public final GsonDeserializer build() {
        // The extra capacity of 3 covers the date, timestamp and time factories added below.
        List factories = new ArrayList<>(this.factories.size() + this.hierarchyFactories.size() + 3);

        factories.addAll(this.factories);
        // Reverse this list so that later registered adapters come first.
        Collections.reverse(factories);

        List hierarchyFactories = new ArrayList<>(this.hierarchyFactories);
        // Reverse this list so that later added type adapters take precedence over earlier added ones
        Collections.reverse(hierarchyFactories);
        // Example: plain factories registered as A then B, and hierarchy factories as H1 then H2,
        // come out as B, A, H2, H1, and any date factories follow.
        factories.addAll(hierarchyFactories);

        String datePattern = this.datePattern;
        // When SQL types are supported, adapters for the two SqlDateSupport types accompany the
        // Date adapter, each built from the same pattern or styles.
        boolean SQL_TYPES_SUPPORTED = SqlDateSupport.SQL_TYPES_SUPPORTED;
        SingleTypeFactory dateTypeAdapterFactory = null;
        SingleTypeFactory timestampTypeAdapterFactory = null;
        SingleTypeFactory timeTypeAdapterFactory = null;
        // A date pattern wins over the date and time styles
        if (datePattern != null && !datePattern.trim().isEmpty()) {
            DateFormatAdapter.DateType dateTypeAdapter = DateFormatAdapter.DateType.SINGLE_DATETYPE;
            DateFormatAdapter<Date> defaultDateTypeAdapter = new DateFormatAdapter<>(dateTypeAdapter, datePattern);
            dateTypeAdapterFactory = new SingleTypeFactory(Date.class, defaultDateTypeAdapter);

            if (SQL_TYPES_SUPPORTED) {
                DateFormatAdapter.DateType timestampTypeAdapter = SqlDateSupport.DATE_TYPE;
                DateFormatAdapter<Date> defaultTimestampTypeAdapter = new DateFormatAdapter<>(timestampTypeAdapter, datePattern);
                timestampTypeAdapterFactory = new SingleTypeFactory(timestampTypeAdapter.type, defaultTimestampTypeAdapter);

                DateFormatAdapter.DateType timeTypeAdapter = SqlDateSupport.TIME_TYPE;
                DateFormatAdapter<Date> defaultTimeTypeAdapter = new DateFormatAdapter<>(timeTypeAdapter, datePattern);
                timeTypeAdapterFactory = new SingleTypeFactory(timeTypeAdapter.type, defaultTimeTypeAdapter);
            }
        } else if (dateStyle != 2 && timeStyle != 2) {
            // no date adapters are added while either style is 2
            DateFormatAdapter.DateType dateTypeAdapter = DateFormatAdapter.DateType.SINGLE_DATETYPE;
            DateFormatAdapter<Date> defaultDateTypeAdapter = new DateFormatAdapter<>(dateTypeAdapter, dateStyle, timeStyle);
            dateTypeAdapterFactory = new SingleTypeFactory(Date.class, defaultDateTypeAdapter);

            if (SQL_TYPES_SUPPORTED) {
                DateFormatAdapter.DateType timestampTypeAdapter = SqlDateSupport.DATE_TYPE;
                DateFormatAdapter<Date> defaultTimestampTypeAdapter = new DateFormatAdapter<>(timestampTypeAdapter, dateStyle, timeStyle);
                timestampTypeAdapterFactory = new SingleTypeFactory(timestampTypeAdapter.type, defaultTimestampTypeAdapter);

                DateFormatAdapter.DateType timeTypeAdapter = SqlDateSupport.TIME_TYPE;
                DateFormatAdapter<Date> defaultTimeTypeAdapter = new DateFormatAdapter<>(timeTypeAdapter, dateStyle, timeStyle);
                timeTypeAdapterFactory = new SingleTypeFactory(timeTypeAdapter.type, defaultTimeTypeAdapter);
            }
        }
        // The date factories are appended after all registered factories.
        if (dateTypeAdapterFactory != null) {
            factories.add(dateTypeAdapterFactory);
            if (SQL_TYPES_SUPPORTED) {
                factories.add(timestampTypeAdapterFactory);
                factories.add(timeTypeAdapterFactory);
            }
        }
        // The deserializer receives the original unreversed factory lists separately from the
        // ordered list built here; the copies keep later builder changes out of an already built
        // instance.
        return new GsonDeserializer(objectStrategy, fieldNamingPolicy, new HashMap<>(instanceCreators), htmlSafe, complexMapKeys, longSerializationPolicy, new ArrayList<>(this.factories), new ArrayList<>(this.hierarchyFactories), factories, doubleStrategy, numberStrategy, new ArrayList<>(this.reflectionFilters));
    }

    /**
     * A ValueSupplier becomes the instance creator for type, a TypeHandlerMarker is wrapped in a
     * TreeAdapter factory, and a TypeAdapter in a TypeAdapterWrapper. A handler implementing
     * several of these is registered in each role. A null type throws NullPointerException.
     */
    public final void addTypeAdapter(TypeHandler typeHandler, Type type) {
        Objects.requireNonNull(type);
        boolean isTypeHandlerMany = typeHandler instanceof TypeHandlerMarker;
        if (typeHandler instanceof ValueSupplier) {
            this.instanceCreators.put(type, (ValueSupplier) typeHandler);
        }
        TypeToken<?> token = TypeToken.get(type);
        if (isTypeHandlerMany) {
            // The last argument is true only when the type has no generic parameters, for example
            // String but not List<String>, because then the type equals its raw class.
            this.factories.add(new TreeAdapter.Factory(typeHandler, token, token.getType() == token.getRawType()));
        }
        if (typeHandler instanceof TypeAdapter) {
            this.factories.add(new TypeAdapterWrapper(TypeToken.get(type), (TypeAdapter) typeHandler));
        }
    }
}
