/*
 * Picks the line style for drawing an individual section: a null section gets NONE, WALK and
 * TRANSFER get DOTTED, and all other types get SOLID.
 */
package de.talnolor.utils;

import de.talnolor.data.TalnolorDataTypes;

import ellazo.IvSection;

/**
 * Utility-Klasse für Funktionen rund um die Darstellung von Werten der Datenmodell-Klassen.
 */
public class StyleUtils {


    public static TalnolorDataTypes.LineStyle getIvLineStyle(IvSection s) {
        if (s == null) {
            return TalnolorDataTypes.LineStyle.NONE;
        } else if (s.getType() == TalnolorDataTypes.IVGisType.WALK ||
                s.getType() == TalnolorDataTypes.IVGisType.TRANSFER) {
            return TalnolorDataTypes.LineStyle.DOTTED;
        } else {
            return TalnolorDataTypes.LineStyle.SOLID;
        }
    }
}
