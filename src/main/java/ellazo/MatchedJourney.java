/*
 * Adapts a raw journey record and shared profile data into the MatchingJourney view. The
 * constructor converts the record to a Journey and fills a missing origin or destination from the
 * first or last stop. It also decodes the path polyline into stop positions and turns each
 * service-days entry into an operation-days property. getCurrentPos estimates the live position by
 * linear interpolation along the path's time offsets, counted from timeStampCreated. When that
 * fails, it falls back to the journey position, the cached point, or the previous stop. Positions
 * and headings are cached in volatile fields, which the non-refreshing call reads.
 */
package ellazo;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyProperties;
import de.talnolor.data.JourneyProperty;
import de.talnolor.data.MatchingJourney;
import de.talnolor.data.OperationDays;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;

import java.util.ArrayList;
import java.util.List;

public final class MatchedJourney implements MatchingJourney {
    /**
     * Base time added to each path offset. It stays 0 until setTimeStampCreated sets it, so set it
     * before asking for a refreshed position.
     */
    public long timeStampCreated;
    /**
     * Last position found by a refreshing getCurrentPos; volatile so that non-refreshing calls on
     * other threads see the latest value.
     */
    public volatile GeoPoint currentPosCache;
    public volatile Integer headingCache;
    public final ellazo.Journey source;
    public final CommonData profile;
    public final Journey journey;
    /**
     * Decoded path points, read by getCurrentPos at the same indices as the path's time offsets;
     * null when the journey has no path or polyline.
     */
    public ArrayList stopPositions;
    /**
     * One property per service-days entry; empty when there are none.
     */
    public final ArrayList<JourneyProperty<OperationDays>> operationDays;

    public MatchedJourney(ellazo.Journey journey2, CommonData commonData, String fromDate, String toDate) {
        this.source = journey2;
        this.profile = commonData;
        Journey converted = TalnolorConverters.toJourney(journey2, commonData);
        // getFirstStop and getLastStop read only source and profile, and both are already assigned
        // at this point.
        converted = converted.getOrigin() == null && getFirstStop() != null ? withEnds(converted, getFirstStop().getLocation().getName(), converted.getDestination()) : converted;
        // This step works on the result of the origin step, so both ends can be filled.
        this.journey = converted.getDestination() == null && getLastStop() != null ? withEnds(converted, converted.getOrigin(), getLastStop().getLocation().getName()) : converted;
        JourneyPath path = journey2.path;
        if (path != null) {
            PolyG polyline = path.getPolyG();
            if (polyline != null) {
                this.stopPositions = ListUtils.toArrayList(PolylineDecoder.decode(polyline, commonData));
            }
        }
        // Created before the empty check, so getOperationDays never returns null.
        this.operationDays = new ArrayList<>();
        List<HciServiceDays> list = journey2.operationDays;
        if (list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each entry becomes a ticket period bounded by fromDate and toDate and is wrapped as
            // a property with null as its second argument.
            this.operationDays.add(JourneyProperties.JourneyProperty(TalnolorConverters.createTicketPeriod(list.get(i), fromDate, toDate), null));
        }
    }

    /** Returns the journey with the given origin and destination names, all else as it is. */
    private static Journey withEnds(Journey journey, String origin, String destination) {
        return new Journey(journey.getProduct(), journey.getProblemState(), origin, destination, journey.getFrequency(),
                journey.isSubscribable(), journey.getHandle(), journey.isAllStopsAvailable(), journey.getAllStops(),
                journey.getPosition(), journey.getImageUrls(), journey.getOverviewStyle(), journey.getDetailStyle());
    }

    /**
     * Builds a stop with arrival and departure data from the source stop at index. It does so only
     * when the source has exactly four stops and that stop has a location x; otherwise it returns
     * null. As a result, getPreviousStop (index 1) and getNextStop (index 2) are null for any
     * other stop count.
     */
    public final Stop getStopAt(int index) {
        if (this.source.stops.size() != 4 || this.source.stops.get(index).getLocationX() == null) {
            return null;
        }
        StopBuilder stopBuilder = new StopBuilder(this.source.stops.get(index), this.profile, this.source.hasRealtime());
        stopBuilder.withArrival();
        stopBuilder.withDeparture();
        return stopBuilder.build();
    }

    @Override
    public final GeoPoint getCurrentPos(long time, int[] headingOut, boolean refresh) {
        // Without refresh only the caches are read, so the result stays null until a refreshing
        // call has found a position.
        if (refresh) {
            GeoPoint geoPoint = null;
            boolean headingFound = false;
            JourneyPath path = this.source.path;
            if (path != null) {
                List<Integer> offsets = path.getMSec();
                // Offset i ends a segment at timeStampCreated plus that offset, and the segment
                // starts at the previous end. The check on i > 0 skips index 0, so the first
                // offset only sets segmentStart.
                long segmentStart = 0;
                for (int i = 0; i < offsets.size(); i++) {
                    long segmentEnd = this.timeStampCreated + offsets.get(i).intValue();
                    if (i > 0 && time >= segmentStart && time <= segmentEnd) {
                        ArrayList positions = this.stopPositions;
                        if (positions != null && i < positions.size()) {
                            // interpolate linearly between the positions of both segment ends
                            GeoPoint from = (GeoPoint) this.stopPositions.get(i - 1);
                            GeoPoint to = (GeoPoint) this.stopPositions.get(i);
                            long fromLatitude = from.getLatitudeE6();
                            long elapsed = time - segmentStart;
                            // Example: a segment from 1000 to 3000, time 1500, and latitudes from
                            // 50,000,000 to 50,004,000 give elapsed 500; 500 times 4,000 divided
                            // by 2,000 adds 1,000, for 50,001,000. Math.max keeps a zero-length
                            // segment from dividing by zero.
                            long latitude = ((elapsed * (to.getLatitudeE6() - from.getLatitudeE6())) / Math.max(1L, segmentEnd - segmentStart)) + fromLatitude;
                            long fromLongitude = from.getLongitudeE6();
                            long longitude = ((elapsed * (to.getLongitudeE6() - from.getLongitudeE6())) / Math.max(1L, segmentEnd - segmentStart)) + fromLongitude;
                            GeoPoint interpolated = new GeoPoint((int) latitude, (int) longitude);
                            // The heading comes from the path's direction list at the same index.
                            // A negative entry falls back to the journey's own heading, and the
                            // chosen value is cached.
                            if (headingOut != null && headingOut.length > 0 && i < path.getDirGeo().size()) {
                                headingOut[0] = path.getDirGeo().get(i).intValue();
                                if (headingOut[0] < 0) {
                                    headingOut[0] = this.source.heading;
                                }
                                this.headingCache = Integer.valueOf(headingOut[0]);
                                headingFound = true;
                            }
                            geoPoint = interpolated;
                            // The first segment that covers the time wins.
                            break;
                        }
                    }
                    segmentStart = segmentEnd;
                }
            }
            // When no segment covers the time, the fallback order is the journey position, then
            // the cached point, then the previous stop's location.
            if (geoPoint == null) {
                GeoPoint journeyPosition = this.journey.getPosition();
                if (journeyPosition != null) {
                    geoPoint = journeyPosition;
                } else {
                    GeoPoint cached = this.currentPosCache;
                    if (cached != null) {
                        geoPoint = cached;
                    } else if (getStopAt(1) != null) {
                        geoPoint = getStopAt(1).getLocation().getGeoPoint();
                    }
                }
            }
            if (geoPoint != null) {
                this.currentPosCache = geoPoint;
            }
            // When interpolation produced no heading, the cached heading is reported instead, if
            // there is one.
            if (!headingFound && this.headingCache != null && headingOut != null && headingOut.length > 0) {
                headingOut[0] = this.headingCache.intValue();
            }
            return geoPoint;
        }
        if (this.headingCache != null && headingOut != null && headingOut.length > 0) {
            headingOut[0] = this.headingCache.intValue();
        }
        return this.currentPosCache;
    }

    @Override
    public final int getDistance() {
        // Returns -1 when the source has no distance.
        Integer distance = this.source.distance;
        if (distance == null) {
            return -1;
        }
        return distance.intValue();
    }

    @Override
    public final Stop getFirstStop() {
        // Requires at least two source stops and a location x on the first one; the resulting stop
        // carries only departure data.
        if (this.source.stops.size() >= 2 && this.source.stops.get(0).getLocationX() != null) {
            StopBuilder stopBuilder = new StopBuilder(this.source.stops.get(0), this.profile, this.source.hasRealtime());
            stopBuilder.withDeparture();
            return stopBuilder.build();
        }
        return null;
    }

    @Override
    public final int getHeading() {
        return this.source.heading;
    }

    @Override
    public final Journey getJourney() {
        return this.journey;
    }

    @Override
    public final Timestamp getJourneyDate() {
        return TalnolorConverters.parseDate(this.source.date);
    }

    @Override
    public final Stop getLastStop() {
        // Applies the same two-stop rule as getFirstStop, checked on the last stop, which carries
        // only arrival data.
        if (this.source.stops.size() >= 2) {
            List<? extends JourneyStop> list = this.source.stops;
            if (list.get(list.size() - 1).getLocationX() != null) {
                StopBuilder stopBuilder = new StopBuilder(list.get(list.size() - 1), this.profile, this.source.hasRealtime());
                stopBuilder.withArrival();
                return stopBuilder.build();
            }
            return null;
        }
        return null;
    }

    @Override
    public final TalnolorMessage getMessage(int index) {
        return null;
    }

    @Override
    public final int getMessageCount() {
        return this.source.messages.size();
    }

    @Override
    public final Stop getNextStop() {
        return getStopAt(2);
    }

    @Override
    public final List<JourneyProperty<OperationDays>> getOperationDays() {
        return this.operationDays;
    }

    @Override
    public final Stop getPreviousStop() {
        return getStopAt(1);
    }

    @Override
    public final boolean isBase() {
        return this.source.base;
    }

    @Override
    public final void setTimeStampCreated(long timeStampCreated) {
        this.timeStampCreated = timeStampCreated;
    }
}
