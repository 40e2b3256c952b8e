/*
 * Turns a location query into an array of locations and a sorted array of event entries, then
 * serves them filtered by an optional group id. The constructor maps every location from the
 * query's common data first, because each entry is built with the shared locations array. The
 * query methods go through matchesGroup, so a null or empty groupId returns everything and any
 * other value keeps only entries with exactly that group id.
 */
package ellazo;

import android.text.TextUtils;

import de.talnolor.data.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class GroupedLocationList implements GroupedLocationProvider {

	public final Event2[] entries;
	public final Location[] locations;
	public String groupId;

	public GroupedLocationList(LocationQuery locationQuery) {
		CommonData commonData = locationQuery.getCommon();
		// Missing common data aborts construction, since locations cannot be mapped without it.
		if (commonData == null) {
			throw new IllegalArgumentException("HCICommon invalid");
		}

		List<? extends HciLocationData> hciLocations = commonData.getLocations();

		locations = new Location[hciLocations.size()];
		for (int i = 0; i < hciLocations.size(); i++) {
			locations[i] = new LocationMapper().toLocation(commonData, hciLocations.get(i));
		}

		List<? extends StationItem> stations = locationQuery.getEvtLocL();
		entries = new Event2[stations.size()];

		for (int i = 0; i < stations.size(); i++) {
			entries[i] = new LocationEntryImpl(locationQuery, i, locations);
		}

		// Entries are sorted once here, and every list returned later keeps this order.
		Arrays.sort(entries, new EntryComparator());
	}

	@Override
	public List<Event2> findByLocation(Location location) {
		ArrayList<Event2> results = new ArrayList<>();
		for (Event2 entry : entries) {
			// A location matches by identity or by equal name, so distinct objects with the same
			// name count as one.
			if (matchesGroup(entry) && (entry.getLocation() == location || entry.getLocation().getName().equals(location.getName()))) {
				results.add(entry);
			}
		}
		return results;
	}

	@Override
	public ArrayList<Location> getLocations() {
		if (TextUtils.isEmpty(groupId)) {
			// Without a group, returns a fresh copy of all locations in query order, including
			// ones no entry refers to.
			return new ArrayList<>(Arrays.asList(locations));
		} else {
			ArrayList<Location> results = new ArrayList<>();
			for (Event2 entry : entries) {
				// Deduplicates with equals, in sorted entry order.
				if (matchesGroup(entry) && !results.contains(entry.getLocation())) {
					results.add(entry.getLocation());
				}
			}
			return results;
		}
	}

	@Override
	public void setGroupId(String id) {
		this.groupId = id;
	}

	@Override
	public ArrayList<Event2> getEntries() {
		if (TextUtils.isEmpty(groupId)) {
			return new ArrayList<>(Arrays.asList(entries));
		} else {
			ArrayList<Event2> results = new ArrayList<>();
			for (Event2 entry : entries) {
				if (matchesGroup(entry)) {
					results.add(entry);
				}
			}
			return results;
		}
	}

	public boolean matchesGroup(Event2 event) {
		return TextUtils.isEmpty(groupId) || groupId.equals(event.getGroupId());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		GroupedLocationList that = (GroupedLocationList) obj;

		// Arrays are compared element by element, consistent with hashCode below.
		if (!Arrays.equals(locations, that.locations)) return false;
		if (!Arrays.equals(entries, that.entries)) return false;
		return Objects.equals(groupId, that.groupId);
	}

	@Override
	public int hashCode() {
		int result = Arrays.hashCode(locations);
		result = 31 * result + Arrays.hashCode(entries);
		result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
		return result;
	}
}
