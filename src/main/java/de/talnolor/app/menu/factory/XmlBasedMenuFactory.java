/*
 * Reads the resource res/xml/factory_navigation during construction and picks out the menu
 * provider class name configured for one menu type. The constructor walks the XML events and hands
 * start and end tags to startElement and endElement. These move a small state machine in
 * ParserState from outside, to inside config, to inside menu_provider and back. A menu_provider
 * whose type attribute equals the requested type sets className and providerFound, and the closing
 * config tag checks both. Any failure while parsing surfaces as ParseException.
 */
package de.talnolor.app.menu.factory;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import ellazo.BaseMenuFactory;

/**
 * This factory implementation loads and creates menu elements according to a menu provider configured in a xml file.
 */
public class XmlBasedMenuFactory extends BaseMenuFactory {

    /**
     * Compared with the type attribute of each menu_provider element, for example TYPE_DRAWER
     * against type="drawer".
     */
    public static final String TYPE_DRAWER = "drawer";
    public static final String TYPE_BOTTOM_NAVIGATION = "bottom";

    public final String type;
    public ParserState state;
    public boolean providerFound;

    public XmlBasedMenuFactory(@NonNull Context context, @NonNull String type) {
        super(context);
        this.type = type;
        // Looked up by name at run time; getIdentifier returns 0 when the app package has no xml
        // resource with that name.
        final int resId = context.getResources().getIdentifier("factory_navigation", "xml", context.getPackageName());
        if (resId == 0) {
            throw new ConfigMissingException();
        } else {
            state = new ParserState();
            final XmlResourceParser parser = context.getResources().getXml(resId);
            try {
                // Tags other than config and menu_provider, and text events, fall through the
                // switches and are ignored.
                for (int evenType = parser.next(); evenType != XmlResourceParser.END_DOCUMENT; evenType = parser.next()) {
                    switch (evenType) {
                        case XmlResourceParser.START_TAG:
                            startElement(parser);
                            break;
                        case XmlResourceParser.END_TAG:
                            endElement(parser.getName());
                            break;
                    }
                }
            } catch (Exception e) {
                // Also catches the ParseException thrown by startElement or endElement, so callers
                // see it as the cause of an outer ParseException with the generic message.
                throw new ParseException(e);
            } finally {
                // Runs on both the normal and the failing path, so the resource parser is always
                // released.
                parser.close();
            }
        }
    }

    public final void startElement(@NonNull XmlResourceParser parser) {
        switch (parser.getName()) {
            case "config":
                if (state.state == ParserState.IN_OUTSIDE) {
                    state.state = ParserState.IN_CONFIG;
                } else {
                    // Also thrown for a config element nested inside another config or
                    // menu_provider.
                    throw new ParseException("Configuration must start with 'config' element");
                }
                break;
            case "menu_provider":
                if (state.state == ParserState.IN_CONFIG) {
                    state.state = ParserState.IN_MENU_PROVIDER;
                    final String typeTag = parser.getAttributeValue(null, "type");
                    // A missing type attribute yields null, which never equals type, so such a
                    // provider is skipped.
                    state.typeMatched = type.equals(typeTag);
                    if (state.typeMatched) {
                        // Each matching provider overwrites className. Example for type drawer:
                        // providers bottom with class A and then drawer with class B leave
                        // className as B.
                        className = parser.getAttributeValue(null, "class");
                        providerFound = true;
                    }
                } else {
                    throw new ParseException("'menu_provider' element only allowed in 'config' element");
                }
                break;
        }
    }

    public final void endElement(@NonNull String name) {
        switch (name) {
            case "config":
                state.state = ParserState.IN_OUTSIDE;
                // Checked only when config closes, so every provider has been seen first; a
                // matching provider without a class attribute fails the second check.
                if (!providerFound) {
                    throw new ParseException("Configuration for type " + type + " is missing!");
                } else if (className == null) {
                    throw new ParseException("No class name defined for type " + type + ". Missing class-attribute in " +
                            "'menu_provider' element!");
                }
                break;
            case "menu_provider":
                state.state = ParserState.IN_CONFIG;
                break;
        }
    }

    public static final class ParserState {

        static final int IN_OUTSIDE = 1;
        static final int IN_CONFIG = 2;
        static final int IN_MENU_PROVIDER = 3;
        public boolean typeMatched;
        public int state;

        public ParserState() {
            typeMatched = false;
            state = IN_OUTSIDE;
        }
    }

    public static final class ParseException extends RuntimeException {

        public ParseException(String message) {
            super(message, null);
        }

        public ParseException(Exception e) {
            super("Could not parse navigation menu factory configuration!", e);
        }

    }

    public static final class ConfigMissingException extends RuntimeException {

        public ConfigMissingException() {
            super("Configuration for navigation menu factory is missing!");
        }

    }

}
