/*
 * Turns a Connection into share text. buildShareText writes a multi-line itinerary: a header line,
 * then for each section an optional number, its header, the direction for journey sections, and
 * departure and arrival lines for journey, first and last sections. fillShareContent picks a
 * format by the ordinal of routeRequest.createScreen(). Ordinals 1 and 2 set a title and the full
 * itinerary; ordinal 0 builds a one-line summary with via stops. Other ordinals, or a null
 * connection, leave the request as it is.
 */
package ellazo;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.android.R;
import de.talnolor.data.Platform;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.extension.DateFormatType;

public final class ShareTextBuilder {

    public static String buildShareText(Context context, Connection connection) {
        StringBuilder stringBuilder = new StringBuilder();
        // The header format receives three values: the short date, the change count and the
        // formatted duration.
        stringBuilder.append(context.getString(R.string.haf_share_message_header,
                StringUtils.getNiceDate(
                        context,
                        connection.getDate(),
                        true,
                        DateFormatType.SHORT_NODAY
                ),
                connection.getChangeCount(),
                StringUtils.formatDurationPdb(
                        context,
                        connection.getDuration(),
                        StringUtils.DurationFormatType.NORMAL
                )
        ));
        Section section;
        for (int i = 0; i < connection.getSectionCount(); i++) {
            section = connection.getSection(i);

            // Numbers like "1)" appear only when there are two or more sections, so a
            // single-section trip is unnumbered.
            if (connection.getSectionCount() > 1) {
                stringBuilder.append(i + 1);
                stringBuilder.append(")\t\t");
            }

            stringBuilder.append(StringUtils.getConSectionHeaderText(context, section));
            stringBuilder.append("\n");

            boolean isJourney = section instanceof JourneyCardData;
            if (isJourney) {
                String direction = ((JourneyCardData) section).getJourney().direction;
                // Both a null direction and the "---" placeholder suppress the arrow line.
                if (direction != null && !direction.equals("---")) {
                    stringBuilder.append("-> ");
                    stringBuilder.append(direction);
                    stringBuilder.append("\n");
                }
            }
            // Middle sections that are not journeys get only their header line. For example, with
            // sections walk, journey, walk, journey, index 2 is neither first, last nor a journey,
            // so its stop lines are skipped.
            if (isJourney || i == 0 || i == connection.getSectionCount() - 1) {
                stringBuilder.append(context.getString(R.string.haf_share_departure_long,
                        StringUtils.getStopTime(context, section.getDepartureStop().departureTime, false),
                        section.getDepartureStop().location.getName()
                ));
                Platform platform = section.getDepartureStop().departurePlatform;
                // A platform is added only when it exists and has a non-empty display name; the
                // same rule is used for every platform below.
                if (platform != null && !TextUtils.isEmpty(platform.getDisplayName())) {
                    stringBuilder.append(", ");
                    stringBuilder.append(StringUtils.formatPlatformLong(
                            context,
                            platform,
                            R.string.haf_share_platform_long
                    ));
                }
                stringBuilder.append("\n");
                stringBuilder.append(context.getString(R.string.haf_share_arrival_long,
                        StringUtils.getStopTime(context, section.getArrivalStop().arrivalTime, false),
                        section.getArrivalStop().location.getName()
                ));
                platform = section.getArrivalStop().arrivalPlatform;
                if (platform != null && !TextUtils.isEmpty(platform.getDisplayName())) {
                    stringBuilder.append(", ");
                    stringBuilder.append(StringUtils.formatPlatformLong(
                            context,
                            platform,
                            R.string.haf_share_platform_long
                    ));
                }
                stringBuilder.append("\n");
            }

            // Each section already ends with a newline; this adds a blank line between sections
            // but not after the last one.
            if (i != connection.getSectionCount() - 1) {
                stringBuilder.append("\n");
            }
        }
        // Strips exactly one trailing newline, the one written after the last section's lines.
        if (stringBuilder.lastIndexOf("\n") == stringBuilder.length() - 1) {
            // remove last newline
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    public static void fillShareContent(Context context, RouteRequest routeRequest) {
        Connection connection = routeRequest.connection;
        if (connection == null) return;


        // Dispatches on the enum's declaration position, so reordering that enum changes which
        // format is used.
        switch (routeRequest.createScreen().ordinal()) {
            case 1:
                // The long title takes six values: departure name, arrival name, date, nice
                // departure time, departure stop time and arrival stop time.
                routeRequest.name = context.getString(
                        R.string.haf_share_title_long,
                        connection.getDepartureStop().location.getName(),
                        connection.getArrivalStop().location.getName(),
                        StringUtils.getNiceDate(
                                context,
                                connection.getDate(),
                                true,
                                DateFormatType.SHORT_NODAY
                        ),
                        StringUtils.getNiceTime(
                                context,
                                new Timestamp(0, connection.getDepartureStop().departureTime)
                        ),
                        StringUtils.getStopTime(context, connection.getDepartureStop().departureTime, false),
                        StringUtils.getStopTime(context, connection.getArrivalStop().arrivalTime, false)
                );
                routeRequest.label = buildShareText(context, connection);
                break;
            case 2:
                // The calendar variant uses only the two stop names and the nice departure time.
                routeRequest.name = context.getString(
                        R.string.haf_share_title_long_calendar,
                        connection.getDepartureStop().location.getName(),
                        connection.getArrivalStop().location.getName(),
                        StringUtils.getNiceTime(
                                context,
                                new Timestamp(0, connection.getDepartureStop().departureTime)
                        )
                );
                routeRequest.label = buildShareText(context, connection);
                break;
            case 0:
                StringBuilder sb = new StringBuilder();

                // The range gives the departure section and the arrival section. Without one,
                // section 0 serves as both, for example {0, 0}.
                int[] range = ChecksumUtil.findTrainSectionRange(connection);
                if (range == null) {
                    range = new int[]{0, 0};
                }

                Section section = connection.getSection(range[0]);
                sb.append(context.getString(R.string.haf_share_departure_prefix_short,
                        StringUtils.getNiceDate(
                                context,
                                connection.getDate(),
                                true,
                                DateFormatType.SHORT_NODAY
                        ),
                        section.getDepartureStop().location.getName()
                ));
                sb.append(" (");
                // The section name and its trailing comma are written only when the name is
                // non-empty.
                if (!TextUtils.isEmpty(section.getName())) {
                    sb.append(section.getName());
                    sb.append(", ");
                }
                sb.append(context.getString(R.string.haf_share_departure_short,
                        StringUtils.getStopTime(context, section.getDepartureStop().departureTime, false)
                ));
                Platform platform = section.getDepartureStop().departurePlatform;
                if (platform != null && !TextUtils.isEmpty(platform.getDisplayName())) {
                    sb.append(", ");
                    sb.append(StringUtils.formatPlatform(
                            context,
                            platform,
                            R.string.haf_share_platform_short
                    ));
                }
                sb.append(") ");

                // The arrival part is taken from the section at the end of the range.
                section = connection.getSection(range[1]);
                sb.append(context.getString(R.string.haf_share_arrival_prefix_short,
                        section.getArrivalStop().location.getName()
                ));
                sb.append(" (");
                sb.append(context.getString(R.string.haf_share_arrival_short,
                        StringUtils.getStopTime(context, section.getArrivalStop().arrivalTime, false)
                ));
                platform = section.getArrivalStop().arrivalPlatform;
                if (platform != null && !TextUtils.isEmpty(platform.getDisplayName())) {
                    sb.append(", ");
                    sb.append(StringUtils.formatPlatform(
                            context,
                            platform,
                            R.string.haf_share_platform_short
                    ));
                }
                sb.append(")");

                boolean first = true;
                // Via entries cover journey sections after the first one, up to and including the
                // last. For range {1, 3} with journeys at 2 and 3, section 2 uses the via_1 text
                // after a comma and section 3 uses via_n. Each entry names its departure stop.
                for (int i = range[0] + 1; i <= range[1]; i++) {
                    if (connection.getSection(i) instanceof JourneyCardData) {
                        section = connection.getSection(i);
                        if (first) {
                            first = false;
                            sb.append(", ");
                            sb.append(context.getString(R.string.haf_share_via_1,
                                    section.getDepartureStop().location.getName()
                            ));
                        } else {
                            sb.append(context.getString(R.string.haf_share_via_n,
                                    section.getDepartureStop().location.getName()
                            ));
                        }
                        sb.append(" ");

                        sb.append("(");
                        sb.append(section.getName());

                        sb.append(", ");
                        sb.append(context.getString(R.string.haf_share_departure_short,
                                StringUtils.getStopTime(
                                        context,
                                        section.getDepartureStop().departureTime,
                                        false
                                )
                        ));
                        platform = section.getDepartureStop().departurePlatform;
                        if (platform != null && !TextUtils.isEmpty(platform.getDisplayName())) {
                            sb.append(", ");
                            sb.append(StringUtils.formatPlatform(
                                    context,
                                    platform,
                                    R.string.haf_share_platform_short
                            ));
                        }

                        // Each via entry ends with ") ", so a summary with vias ends in a space.
                        sb.append(") ");
                    }
                }
                // Case 0 sets only the label; name is left as it was.
                routeRequest.label = sb.toString();

                break;
        }
    }

}
