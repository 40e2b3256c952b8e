/*
 * Builds the localized display text of the app: durations, platforms, section headers, journey
 * directions, distances, coordinates, legal and offline notes, and request summaries. Many
 * formatters come in pairs. One variant needs no Context and returns a deferred Text built from
 * resource ids, strings and plurals. The other variant resolves that Text with
 * get(context).toString(). Durations given as pdb values are converted with ChecksumUtil.toMinutes
 * and then share the minute formatter, and several results depend on MainConfig.instance settings
 * such as USE_MILE_DISTANCE or DETAILS_TRANSFER_LENGTH_FORMAT.
 */
package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyFrequency;
import de.talnolor.data.JourneyProperty;
import de.talnolor.data.Platform;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.extension.DateFormatType;
import de.talnolor.utils.extension.DateTimeExt;

import ellazo.CachedDrawableSpan;
import ellazo.ChecksumUtil;
import ellazo.TalnolorRequest;
import ellazo.IvSection;
import ellazo.JourneyCardData;
import ellazo.RequestParams;
import ellazo.RequestParams2;
import ellazo.Section;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class StringUtils {

    /**
     * Used by formatDirection to keep the direction icon and the destination name on the same
     * line.
     */
    public static final String NONBREAKING_SPACE = "\u00A0";

    /**
     * Shortcut that applies the SHORT format and resolves the result right away with the given
     * Context.
     */
    public static String formatDurationMinutes(Context context, int minutes) {
        return formatDurationMinutes(context, minutes, DurationFormatType.SHORT);
    }

    /**
     * Splits minutes into whole hours and the remainder, then picks a layout for the format.
     * Example: 135 gives hours 2 and minutes 15. CON_OVERVIEW uses haf_duration_overview with (2,
     * 15), and SHORT nests haf_duration_short_format(2, 15) inside haf_duration_short. NORMAL
     * gives the hours text, a space and the minutes text, and LONG does the same with plural
     * resources.
     */
    public static Text formatDurationMinutes(int minutes, DurationFormatType format) {
        int hours = minutes / 60;
        minutes %= 60;

        // With no full hour, the overview drops the hour field and uses the minutes-only resource.
        if (format == DurationFormatType.CON_OVERVIEW) {
            if (hours == 0) {
                return new Text.FromResource(R.string.haf_duration_overview_minutes, minutes);
            } else {
                return new Text.FromResource(R.string.haf_duration_overview, hours, minutes);
            }
        } else if (format == DurationFormatType.SHORT) {
            return new Text.FromResource(R.string.haf_duration_short,
                            new Text.FromResource(R.string.haf_duration_short_format, hours, minutes));
        } else {
            // NORMAL and LONG build the text by appending parts to an empty start, so each part is
            // optional.
            Text t = new Text.FromString("");

            if (hours > 0) {
                if (format != DurationFormatType.LONG) {
                    t = TextKt.plus(t, new Text.FromResource(R.string.haf_duration_hours, hours));
                } else {
                    t = TextKt.plus(t, new Text.FromPlurals(R.plurals.haf_plural_hours, hours, hours));
                }
            }
            // The hours == 0 term makes sure a minutes part is always present, so an input of 0
            // still renders as zero minutes instead of empty text. An input of 120 renders only
            // the hours part.
            if (minutes > 0 || hours == 0) {
                // The space separator appears only when an hours part comes before the minutes.
                if (hours > 0) {
                    t = TextKt.plus(t, " ");
                }

                if (format != DurationFormatType.LONG) {
                    t = TextKt.plus(t, new Text.FromResource(R.string.haf_duration_minutes, minutes));
                } else {
                    t = TextKt.plus(t, new Text.FromPlurals(R.plurals.haf_plural_minutes, minutes, minutes));
                }
            }

            return t;
        }
    }

    /**
     * Resolves the deferred Text against the given Context.
     */
    public static String formatDurationMinutes(Context context, int minutes, DurationFormatType format) {
        return formatDurationMinutes(minutes, format).get(context).toString();
    }

    /**
     * Pdb durations are converted with ChecksumUtil.toMinutes and then formatted like minute
     * values; this overload uses SHORT.
     */
    public static String formatDurationPdb(Context context, int pdbTime) {
        return formatDurationMinutes(context, ChecksumUtil.toMinutes(pdbTime));
    }

    public static String formatDurationPdb(Context context, int pdbTime, DurationFormatType format) {
        return formatDurationMinutes(context, ChecksumUtil.toMinutes(pdbTime), format);
    }

    public static Text formatDurationPdb(int pdbTime, DurationFormatType format) {
        return formatDurationMinutes(ChecksumUtil.toMinutes(pdbTime), format);
    }

    /**
     * Maps the platform type to the short label shown before the platform name. IGNORE and INFO
     * get no label and return empty text, and any type not listed falls back to
     * haf_platform_short_u.
     */
    public static Text getShortIdForPlatform(Platform platform) {
        int resource;
        switch (platform.platformType) {
            case PLATFORM:
                resource = R.string.haf_platform_short_pl;
                break;
            case STOP_PLATFORM:
                resource = R.string.haf_platform_short_st;
                break;
            case GATE:
                resource = R.string.haf_platform_short_ga;
                break;
            case PIER:
                resource = R.string.haf_platform_short_pi;
                break;
            case PARKING_LOT:
                resource = R.string.haf_platform_short_sl;
                break;
            case FLOOR:
                resource = R.string.haf_platform_short_fl;
                break;
            case CHECK_IN:
                resource = R.string.haf_platform_short_ci;
                break;
            case CHECK_OUT:
                resource = R.string.haf_platform_short_co;
                break;
            case IGNORE:
            case INFO:
                resource = 0;
                break;
            default:
                resource = R.string.haf_platform_short_u;
                break;
        }
        // A resource of zero marks the no-label case set by the IGNORE and INFO branch.
        if (resource != 0) {
            return new Text.FromResource(resource);
        }
        return new Text.FromString("");
    }

    /**
     * Same mapping as getShortIdForPlatform, but with the long label resources. IGNORE and INFO
     * give empty text, and unlisted types use haf_platform_u.
     */
    public static Text getLongIdForPlatform(Platform platform) {
        int resource;
        switch (platform.platformType) {
            case PLATFORM:
                resource = R.string.haf_platform_pl;
                break;
            case STOP_PLATFORM:
                resource = R.string.haf_platform_st;
                break;
            case GATE:
                resource = R.string.haf_platform_ga;
                break;
            case PIER:
                resource = R.string.haf_platform_pi;
                break;
            case PARKING_LOT:
                resource = R.string.haf_platform_sl;
                break;
            case FLOOR:
                resource = R.string.haf_platform_fl;
                break;
            case CHECK_IN:
                resource = R.string.haf_platform_ci;
                break;
            case CHECK_OUT:
                resource = R.string.haf_platform_co;
                break;
            case IGNORE:
            case INFO:
                resource = 0;
                break;
            default:
                resource = R.string.haf_platform_u;
                break;
        }
        if (resource != 0) {
            return new Text.FromResource(resource);
        }
        return new Text.FromString("");
    }

    /**
     * Fills formatResource with the short platform label and the display name. A null platform, an
     * empty name or the name "---" gives empty text rather than null, so callers can append the
     * result without checking.
     */
    public static Text formatPlatform(Platform platform, int formatResource) {
        if (platform == null) {
            return new Text.FromString("");
        }
        String platformName = platform.getDisplayName();
        if (TextUtils.isEmpty(platformName) || "---".equals(platformName)) {
            return new Text.FromString("");
        }

        Text pl = getShortIdForPlatform(platform);
        return new Text.FromResource(formatResource, pl, platformName);
    }

    public static String formatPlatform(Context context, Platform platform, int formatResource) {
        return formatPlatform(platform, formatResource).get(context).toString();
    }

    /**
     * Like formatPlatform, but uses the long label and returns null instead of empty text for a
     * null platform, an empty name or "---". getTravelInfos relies on that null to leave out the
     * platform part.
     */
    public static Text formatPlatformLong(Platform platform, int formatResource) {
        if (platform == null) {
            return null;
        }
        String platformName = platform.getDisplayName();
        if (TextUtils.isEmpty(platformName) || "---".equals(platformName)) {
            return null;
        }

        Text pl = getLongIdForPlatform(platform);
        return new Text.FromResource(formatResource, pl, platformName);
    }

    /**
     * Passes on the null from the Text variant instead of resolving it.
     */
    public static String formatPlatformLong(Context context, Platform platform, int formatResource) {
        Text text = formatPlatformLong(platform, formatResource);
        return text != null ? text.get(context).toString() : null;
    }

    /**
     * A name set on the section always wins. Without one, only IvSection types are mapped to
     * generic labels: WALK and UNKNOWN share the walk label, and unlisted types fall back to the
     * driving-route label. A null section, or any other section without a name, gives empty text.
     */
    public static Text getConSectionName(Section s) {
        if (s == null) {
            return new Text.FromString("");
        }

        // use actual name if given
        String name = s.getName();
        if (name != null) {
            return new Text.FromString(name);
        }

        if (s instanceof IvSection) {
            IvSection iv = (IvSection) s;

            int resource;
            switch (iv.getType()) {
                case TRANSFER:
                    resource = R.string.haf_transfer;
                    break;
                case WALK:
                case UNKNOWN:
                    resource = R.string.haf_walk;
                    break;
                case BIKE:
                    resource = R.string.haf_bike;
                    break;
                case TETA:
                    resource = R.string.haf_teletaxi;
                    break;
                case CHECKIN:
                    resource = R.string.haf_checkin;
                    break;
                case CHECKOUT:
                    resource = R.string.haf_checkout;
                    break;
                default:
                    resource = R.string.haf_driving_route;
                    break;
            }
            return new Text.FromResource(resource);
        }

        return new Text.FromString("");
    }

    /**
     * Returns null whenever the Text variant does, so callers must handle a missing header.
     */
    public static String getConSectionHeaderText(Context context, Section s) {
        Text text = getConSectionHeaderText(s);
        return text != null ? text.get(context).toString() : null;
    }

    /**
     * A JourneyCardData gets the head of its HIM message as header, or null if there is none. An
     * IvSection can get two lines: a change line from the change text and change duration, and a
     * connecting line from the section duration and distance. The lines are joined by a newline
     * when both exist, and the result is null when neither exists. Every other section type gives
     * empty text.
     */
    public static Text getConSectionHeaderText(Section s) {
        if (s instanceof JourneyCardData) {
            // journey header
            String header = ((JourneyCardData) s).getJourney().getHimMessage().getHead();
            if (header != null) {
                return new Text.FromString(header);
            } else {
                return null;
            }
        } else if (s instanceof IvSection) {
            // change
            IvSection iv = (IvSection) s;
            int duration = iv.getChangeDuration();
            // A change duration of zero or less counts as absent, so the format without a duration
            // is chosen.
            Text durationStr = duration > 0 ? formatDurationPdb(duration, DurationFormatType.LONG) : null;

            Text header = null;
            String name = iv.getChangeText();
            if (name != null) {
                // The empty string fills the distance argument, which lets the change line reuse
                // the same format resources even though it never shows a distance.
                header = new Text.FromResource(durationStr != null ? R.string.haf_change_format_duration : R.string.haf_change_format_none,
                        name, "", durationStr
                );
            }

            Text connecting = null;
            duration = iv.getDuration();
            int distance = iv.getDistance();
            // A duration of -1 means unknown. The connecting line is built only when there is a
            // known duration or a positive distance.
            if (duration != -1 || distance > 0) {
                Text durationStrConnect = duration != -1 ? formatDurationPdb(duration, DurationFormatType.LONG) : null;

                Text distanceStrConnect = null;
                // Check-in and check-out sections never show a distance, and negative distances
                // are skipped. A distance of 0 is still formatted here when a known duration
                // caused the line to be built.
                if (distance >= 0 && iv.getType() != IVGisType.CHECKIN && iv.getType() != IVGisType.CHECKOUT) {
                    distanceStrConnect = getFormattedDistance(distance);
                }

                int resource;
                // The config value decides which fields the connecting line may show, and an
                // unknown value behaves like DURATION_DISTANCE. With that default, duration and
                // distance together select haf_change_format_duration_distance. A distance alone
                // selects haf_change_format_distance, and neither value selects
                // haf_change_format_none.
                switch (MainConfig.instance.getString("DETAILS_TRANSFER_LENGTH_FORMAT", "DURATION_DISTANCE")) {
                    case "DISTANCE":
                        resource = distanceStrConnect == null
                                ? durationStrConnect == null
                                ? R.string.haf_change_format_none : R.string.haf_change_format_duration
                                : R.string.haf_change_format_distance;
                        break;

                    // DURATION ignores the distance even when one was formatted.
                    case "DURATION":
                        resource = durationStrConnect == null
                                ? R.string.haf_change_format_none : R.string.haf_change_format_duration;
                        break;

                    case "DURATION_DISTANCE":
                    default:
                        resource = distanceStrConnect == null
                                ? durationStrConnect == null
                                ? R.string.haf_change_format_none : R.string.haf_change_format_duration
                                : durationStrConnect == null
                                ? R.string.haf_change_format_distance : R.string.haf_change_format_duration_distance;
                        break;

                }

                // The three arguments are always passed in the same order (name, distance,
                // duration); the chosen resource decides which of them appear.
                connecting = new Text.FromResource(
                        resource,
                        getConSectionName(iv), distanceStrConnect, durationStrConnect
                );
            }

            if (header != null && connecting != null) {
                return TextKt.plus(TextKt.plus(header, "\n"), connecting);
            }

            return header != null ? header : connecting != null ? connecting : null;
        }
        return new Text.FromString("");
    }

    /**
     * Defaults to a variable date, an abbreviated weekday and the NORMAL date format.
     */
    public static String getNiceDate(Context context, Timestamp when) {
        return getNiceDate(context, when, false, DateFormatType.NORMAL);
    }

    @SuppressLint("StringFormatMatches")
    public static String getNiceDate(Context context, Timestamp when, boolean invariable, DateFormatType dateFormat) {
        return getNiceDate(context, when, invariable, false, dateFormat);
    }

    @SuppressLint("StringFormatMatches")
    public static String getNiceDate(Context context, Timestamp when, boolean invariable, boolean useFullWeekdayName, DateFormatType dateFormat) {
        return DateTimeExt.getDateString(when.getDateTime(), context, dateFormat, invariable, useFullWeekdayName);
    }

    /**
     * Formats only the time of day of the timestamp, via DateTimeExt.
     */
    public static String getNiceTime(Context context, Timestamp when) {
        return DateTimeExt.getTimeString(when.getDateTime(), context);
    }

    /**
     * Liefert den Text, den die App im Info Fenster anzeigen soll
     *
     * @param context Context
     *
     * @return der Text
     */
    @SuppressLint("StringFormatInvalid")
    public static Spanned getNoteText(Context context) {
        Resources resources = context.getResources();
        int resid;
        String noteText = "";

        if (resources.getString(R.string.haf_note_without_liability).length() > 0) {
            resid = R.string.haf_note_content_format;
            noteText += resources.getString(resid, resources.getString(R.string.haf_note_without_liability));
        }

        if (resources.getString(R.string.haf_note_no_guarantee).length() > 0) {
            resid = R.string.haf_note_content_format;
            noteText = new SpannableStringBuilder(noteText).append(
                    resources.getString(resid, resources.getString(R.string.haf_note_no_guarantee))
            ).toString();
        }

        if (resources.getString(R.string.haf_note_copyright).length() > 0) {
            resid = R.string.haf_note_content_format;
            noteText = new SpannableStringBuilder(noteText).append(resources.getString(resid, resources.getString(R.string.haf_note_copyright, AppUtils.getVersionBuildYear()))).toString();
        }

        // The heading is added in front only when at least one part is present, so an all-empty
        // setup gives an empty Spanned rather than a lone heading.
        if (noteText.length() > 0) {
            resid = R.string.haf_note_head_format;
            noteText = resources.getString(resid, resources.getString(R.string.haf_note_head)) + noteText;
        }


        // The assembled string is HTML, so the formatting tags in the resources become spans here.
        return Html.fromHtml(noteText, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Parses the realtime explanation as HTML, and image tags are resolved through ResImageGetter
     * with the given Context.
     */
    public static Spanned getRealTimeNoteText(Context context) {
        return Html.fromHtml(context.getString(R.string.haf_has_realtime_html), Html.FROM_HTML_MODE_LEGACY, new ResImageGetter(context), null);
    }

    /**
     * Builds the offline hint as HTML. It includes the data timestamp when one is given and falls
     * back to the generic hint when the timestamp is null.
     */
    public static Spanned getOfflineHintText(Context context, Timestamp timestamp) {
        String retvalue;
        if (timestamp != null) {
            String timestampDesc = getNiceDate(context, timestamp);
            // The time of day is appended unless the hour-minute value is zero and the epoch
            // millis fall on a whole minute. For example, a timestamp with hour-minute value 0 and
            // millis divisible by 60000 shows the date only.
            if (timestamp.getHourMinuteValue() != 0 ||
                    timestamp.toEpochMillis() % 60000 != 0) {
                timestampDesc = new SpannableStringBuilder(timestampDesc).append(", ").append(getNiceTime(context, timestamp)).toString();
            }
            retvalue = context.getString(R.string.haf_offline_hint_with_time, timestampDesc);
        } else {
            retvalue = context.getString(R.string.haf_offline_hint);
        }

        return Html.fromHtml(retvalue, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Joins the duration, an optional stop count and an optional platform with ", ". An unknown
     * duration of -1 is shown as 0, and compact selects NORMAL instead of LONG. The stop count
     * applies only to JourneyCardData; ChecksumUtil.countTransfers counts it and takes the
     * hide-stops-without-times setting into account.
     */
    public static String getTravelInfos(Context context, Section section, boolean isDeparture, boolean showStopCount, boolean showPlatform, boolean compact) {
        String infos = formatDurationPdb(context, section.getDuration() == -1 ? 0 : section.getDuration(), compact
                ? DurationFormatType.NORMAL : DurationFormatType.LONG);
        if (showStopCount && section instanceof JourneyCardData) {
            int stopCount = ChecksumUtil.countTransfers(((JourneyCardData) section).getStops(),
                    MainConfig.instance.isHideStopsWithNoTimes());
            infos = new SpannableStringBuilder(infos).append(", ").append(
                    context.getResources().getQuantityString(
                            R.plurals.haf_stopcount_total_format, stopCount, stopCount
                    )
            ).toString();
        }
        if (showPlatform) {
            // The platform comes from the departure side when isDeparture is set and from the
            // arrival side otherwise. A null result from formatPlatformLong leaves the text as it
            // is.
            String plInfos = formatPlatformLong(context, isDeparture
                            ? section.getDeparture().getDeparturePlatform() : section.getArrival().getArrivalPlatform(),
                    R.string.haf_platform_format);
            if (plInfos != null) {
                infos = infos + ", " + plInfos;
            }
        }
        return infos;
    }

    /**
     * Puts the right-arrow string and a space in front of the direction, and a missing direction
     * gives an empty string. The trim also removes the space if the arrow resource is empty.
     */
    public static String getJourneyDirection(Context context, JourneyCardData journeyCardData) {
        String direction = getJourneyDirection(journeyCardData);
        if (direction == null) {
            direction = "";
        } else {
            direction = context.getResources().getString(R.string.haf_arrow_right) + " " + direction;
        }
        return direction.trim();
    }

    /**
     * Uses the journey's destination unless it is null, blank or "---". In that case it falls back
     * to the first direction property of the stop sequence, again treating "---" as absent, and
     * returns null if nothing usable is found.
     */
    public static String getJourneyDirection(JourneyCardData journey) {
        String destinationName = journey.getJourney().getDestination();

        if (destinationName == null || destinationName.trim().length() == 0 || destinationName.trim().equals("---")) {
            List<JourneyProperty<String>> destinationProperties = journey.getStops().getDirections();

            destinationName = destinationProperties.size() > 0 ? destinationProperties.get(0).getItem() : null;

            if (destinationName != null && destinationName.trim().equals("---")) {
                destinationName = null;
            }
        }

        return destinationName;
    }

    /**
     * Returns null for a null or empty direction. Otherwise a CachedDrawableSpan covers the arrow
     * string so the icon is drawn in its place. stop selects the right arrow with the to-icon;
     * otherwise the left arrow with the from-icon is used.
     */
    public static SpannableStringBuilder formatDirection(
            Context context,
            String direction,
            boolean stop
    ) {
        if (!TextUtils.isEmpty(direction)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(
                    context.getString(stop ? R.string.haf_arrow_right : R.string.haf_arrow_left),
                    new CachedDrawableSpan(
                            stop ? R.drawable.haf_ic_direction_to : R.drawable.haf_ic_direction_from,
                            context
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The non-breaking space stops the icon and the direction name from being split across
            // lines.
            sb.append(NONBREAKING_SPACE);
            sb.append(direction);

            return sb;
        }
        return null;
    }

    /**
     * stop picks the destination, otherwise the origin, as the name shown next to the arrow.
     */
    public static CharSequence getJourneyDirection(Context context, Journey journey, boolean stop) {
        String destinationName = stop ? journey.getDestination() : journey.getOrigin();

        return formatDirection(context, destinationName, stop);
    }

    public static CharSequence getJourneyDirection(Context context, JourneyCardData journey, boolean stop) {
        String destinationName = getJourneyDirection(journey);

        return formatDirection(context, destinationName, stop);
    }

    /**
     * Only a JourneyCardData with frequency data produces text; anything else returns null. If
     * alternative journeys are listed, their departure times at the first stop are joined with the
     * divider resource, journeys without stops are skipped, and the result is null if none remain.
     * Otherwise wait times are shown: min 10 and max 10 give the exact format with 10, an inverted
     * range also shows only min, and min 5 with max 15 gives the span format.
     */
    public static CharSequence getProductFrequencyText(Context context, Section section) {
        if (section instanceof JourneyCardData && ((JourneyCardData) section).getJourney().getFrequency() != null) {
            JourneyFrequency jf = ((JourneyCardData) section).getJourney().getFrequency();
            int min = jf.shortestWaitTime, max = jf.longestWaitTime;

            if (jf.journeys.size() > 0) {
                StringBuilder altTimes = new StringBuilder();
                for (Journey j : jf.journeys) {
                    StopSequence stops = j.getAllStops();
                    if (stops != null && stops.size() != 0) {
                        if (altTimes.length() > 0) {
                            altTimes.append(context.getString(R.string.haf_frequency_alternative_divider));
                        }
                        altTimes.append(getStopTime(context, stops.get(0).getDepartureTime(), false));
                    }
                }
                if (altTimes.length() == 0) {
                    return null;
                }
                return context.getString(R.string.haf_frequency_alternatives, altTimes.toString());
            }

            if (min == max || min > max) {
                return context.getString(R.string.haf_frequency_exact, min);
            }

            return context.getString(R.string.haf_frequency_span, min, max);
        }

        return null;
    }

    /**
     * A negative time means no time is known; the placeholder is returned if requested, otherwise
     * an empty string. A valid time is wrapped in a Timestamp with 0 as first argument and
     * formatted as a time of day.
     */
    public static String getStopTime(Context context, int time, boolean usePlaceholder) {
        return time >= 0
                ? getNiceTime(context, new Timestamp(0, time))
                : (usePlaceholder ? context.getString(R.string.haf_stop_time_placeholder) : "");
    }

    public static String getFormattedDistance(Context context, int distance) {
        return getFormattedDistance(distance).get(context).toString();
    }

    /**
     * Negative distances give empty text, and the unit system follows USE_MILE_DISTANCE, which
     * defaults to true. In imperial mode, meters are turned into whole feet by truncation and
     * shown as feet below 500. Larger values are shown as miles with two decimals under 10, one
     * under 100 and none above, rounded half up: 100 m gives 328 ft, and 1000 m gives 3281 ft,
     * shown as 0.62 mi. In metric mode, values under 1000 m stay in meters, values under 10000 m
     * use kilometers with one decimal (2500 gives 2.5), and larger values use whole kilometers.
     */
    public static Text getFormattedDistance(int distance) {
        Text distanceText = new Text.FromString("");

        if (distance >= 0) {
            boolean showFeet = MainConfig.instance.getBoolean("USE_MILE_DISTANCE", true);


            if (showFeet) {
                // 1m = 3.281ft

                int feet = (int) (distance * 3.281);

                if (feet < 500) {
                    distanceText = TextKt.plus(distanceText, new Text.FromResource(R.string.haf_distance_feet, feet));
                } else {
                    // 1ft = 0.000189393 mile
                    double miles = ((double) feet) * 0.000189393;
                    // NumberFormat.getInstance uses the default locale, so the decimal separator
                    // follows the device language.
                    NumberFormat format = NumberFormat.getInstance();

                    int fractions = 0;

                    if (miles < 10) {
                        fractions = 2;
                    } else if (miles < 100) {
                        fractions = 1;
                    }

                    format.setMinimumFractionDigits(fractions);
                    format.setMaximumFractionDigits(fractions);
                    format.setRoundingMode(RoundingMode.HALF_UP);

                    distanceText = TextKt.plus(distanceText, new Text.FromResource(R.string.haf_distance_mile, format.format(miles)));
                }
            } else {
                if (distance < 1000) {
                    distanceText = TextKt.plus(distanceText, new Text.FromResource(R.string.haf_distance_meter, distance));
                } else {
                    NumberFormat format = NumberFormat.getInstance();
                    format.setMinimumFractionDigits(distance < 10000 ? 1 : 0);
                    format.setMaximumFractionDigits(distance < 10000 ? 1 : 0);
                    distanceText = TextKt.plus(distanceText, new Text.FromResource(R.string.haf_distance_kilometer, format.format((double) distance / 1000)));
                }
            }
        }

        return distanceText;
    }

    /**
     * Divides the altitude value by 100 and shows it without decimals in the meter resource, so
     * 12345 gives 123. NumberFormat may add locale grouping separators.
     */
    public static String getFormattedAltitude(Context context, int altitude) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);

        return context.getResources().getString(R.string.haf_altitude_meter, format.format(altitude / 100.0));
    }

    /**
     * The hemisphere symbols come from the sign of the E6 values. The coordinates are printed as
     * absolute numbers with at most five decimals, so a negative latitude appears as a positive
     * number followed by the south symbol.
     */
    public static String formatCoordinates(Context context, GeoPoint coordinates) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(5);

        String northSimbol = context.getResources().getString(coordinates.getLatitudeE6() < 0 ? R.string.haf_geo_degree_south : R.string.haf_geo_degree_north);
        String eastSimbol = context.getResources().getString(coordinates.getLongitudeE6() < 0 ? R.string.haf_geo_degree_west : R.string.haf_geo_degree_east);

        return format.format(Math.abs(coordinates.getLatitude())) + northSimbol + " " + format.format(Math.abs(coordinates.getLongitude())) + eastSimbol;
    }

    /**
     * strings and values are parallel arrays, and the string at the index of the first matching
     * value is returned. With duplicate values, later entries are never reached. No match gives
     * null, and arrays of different length throw IllegalArgumentException before any search.
     */
    public static String getCorrespondingStringForValue(int value, String[] strings, int[] values) {
        if (strings.length != values.length) {
            throw new IllegalArgumentException("Texte und Werte m\u00fcssen gleich lang sein!");
        }

        int i = 0;
        for (int j : values) {
            if (j == value) {
                return strings[i];
            }
            i++;
        }

        return null;
    }

    /**
     * Selects the layout in formatDurationMinutes: SHORT uses a nested compact format, NORMAL uses
     * unit strings, LONG uses plural resources, and CON_OVERVIEW uses the overview resources.
     */
    public enum DurationFormatType {
        SHORT, NORMAL, LONG, CON_OVERVIEW
    }

    /**
     * Only the exact config value POSITIVE selects the positive wording. Any other value,
     * including the empty default, uses the negative one, and the destination fills the resource
     * argument.
     */
    public static String getConSubscriptionMessage(Context context, String destination) {
        int resourceID;
        switch (MainConfig.instance.getString("PUSH_CONSECTION_SUBSCRIPTION_INFO_TEXT", "")) {
            case "POSITIVE":
                resourceID = R.string.haf_connection_subscription_sub;
                break;
            default:
                resourceID = R.string.haf_connection_subscription_sub_negative;
                break;
        }
        return context.getResources().getString(resourceID, destination);
    }

    /**
     * Returns an empty string when the stop has no platform on the requested side. Otherwise the
     * long platform label and the display name fill the departure or arrival description resource.
     */
    public static String getPlatformDescription(Context context, Stop stop, boolean departure) {
        Platform pl = departure ? stop.getDeparturePlatform() : stop.getArrivalPlatform();
        if (pl == null) {
            return "";
        }

        String platform = pl.getDisplayName();


        return context.getString(
                departure ? R.string.haf_descr_stop_departure_platform_block : R.string.haf_descr_stop_arrival_platform_block,
                getLongIdForPlatform(pl).get(context),
                platform
        );
    }

    /**
     * The opening phrase depends on the request type. RequestParams give departure or arrival
     * wording according to isDepart, and other request types give the connection wording, each
     * with the start name. A target is added from the first possible destination of RequestParams
     * or from the target of RequestParams2. Date and time follow only if the request has a date,
     * and the date is formatted with invariable set.
     */
    public static String getRequestParamDescription(Context context, TalnolorRequest requestParams) {

        StringBuilder sb = new StringBuilder();
        boolean isRequestParams = requestParams instanceof RequestParams;

        if (isRequestParams) {
            if (requestParams.isDepart()) {
                sb.append(
                        context.getResources()
                                .getString(R.string.haf_requestparams_departures, requestParams.getStart().getName()));
            } else {
                sb.append(
                        context.getResources()
                                .getString(R.string.haf_requestparams_arrivals, requestParams.getStart().getName()));
            }
        } else {
            sb.append(
                    context.getResources()
                            .getString(R.string.haf_requestparams_connections, requestParams.getStart().getName()));
        }

        if (isRequestParams && ((RequestParams) requestParams).possibleDestinations.length > 0) {
            sb.append(context.getResources()
                    .getString(R.string.haf_requestparams_target, ((RequestParams) requestParams).possibleDestinations[0].getName()));
        } else if (requestParams instanceof RequestParams2) {
            sb.append(context.getResources()
                    .getString(R.string.haf_requestparams_target, ((RequestParams2) requestParams).getTarget().getName()));
        }

        if (requestParams.getDate() != null) {
            sb.append(context.getResources()
                    .getString(
                            R.string.haf_requestparams_datetime,
                            getNiceDate(context, requestParams.getDate(), true, DateFormatType.NORMAL),
                            getNiceTime(context, requestParams.getDate())
                    ));
        }

        return sb.toString();
    }
}
