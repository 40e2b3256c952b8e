/*
 * Converts a list of profiles to and from a JSON object holding a dataVersion string and a
 * profiles array, with ProfileCodec handling each single profile. It also supplies a merger that
 * turns lists into maps keyed by profile id and passes them to MapMerger with a ProfileComparer.
 * Equality checks and three-way merges of base, local and remote lists therefore work per id, and
 * merged values come back sorted and unmodifiable.
 */
package ellazo;

import de.talnolor.utils.merger.ConflictResolutionStrategy;
import de.talnolor.utils.merger.MapMerger;
import de.talnolor.utils.merger.Merger;
import de.talnolor.utils.merger.SimpleMerger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileListCodec extends ListCodec {
	public final ProfileCodec converter = new ProfileCodec();

	public ProfileListCodec() {
		super(new ProfileMerger());
	}

	@Override
	public final ArrayList<Profile> parseProfiles(String data) {
		// A null input yields null, not an empty list.
		if (data == null) {
			return null;
		}

		ArrayList<Profile> result = new ArrayList<>();

		try {
			JsonObject root = JsonParser.parseReader(new StringReader(data)).getAsJsonObject();
			String version = root.get("dataVersion").getAsString();

			// A version that parses above 3 is rejected before any profile is read.
			if (ProfileCodec.parseDataVersion(version) > 3) {
				throw new ValueConverter.ConversionException("Unknown data version from server: " + version, null);
			}

			for (JsonElement node : root.getAsJsonArray("profiles")) {
				result.add(ProfileCodec.parseProfile(node.getAsJsonObject()));
			}
		}
		catch (ValueConverter.ConversionException e) {
			// Conversion errors, including the version check, pass through unwrapped; anything
			// else, such as a missing field or a root that is not an object, becomes a Parse error
			// carrying the cause.
			throw e;
		}
		catch (Exception e) {
			throw new ValueConverter.ConversionException("Parse error", e);
		}

		return result;
	}

	@Override
	public final String serializeProfiles(Object profiles) {
		if (profiles == null) {
			return null;
		}

		JsonObject root = new JsonObject();
		// Output always carries dataVersion 3.0.
		root.addProperty("dataVersion", "3.0");

		JsonArray profileArray = new JsonArray();

		// The argument must be a List of Profile, or the cast fails.
		for (Profile profile : (List<Profile>) profiles) {
			profileArray.add(ProfileCodec.buildJson(profile));
		}

		root.add("profiles", profileArray);

		return root.toString();
	}

	public static final class ProfileComparer extends SimpleMerger {
		/**
		 * The int argument is not used.
		 */
		public ProfileComparer(int i) {
		}

		@Override
		public final boolean areContentsEqual(Object oldItem, Object newItem) {
			// Two entries count as equal when ProfileRepositoryProvider.sameKey accepts them.
			return ProfileRepositoryProvider.INSTANCE.sameKey((Profile) oldItem, (Profile) newItem);
		}
	}

	public static final class ProfileMerger implements Merger {
		/**
		 * Null gives an empty map; profiles sharing an id collapse to the last one in list order.
		 */
		public static HashMap<String, Profile> toProfileMap(List<Profile> profiles) {
			HashMap<String, Profile> profileMap = new HashMap<>();

			if (profiles != null) {
				for (Profile profile : profiles) {
					profileMap.put(profile.id, profile);
				}
			}

			return profileMap;
		}

		@Override
		public final boolean areContentsEqual(Object old, Object now) {
			List<Profile> oldProfiles = (List<Profile>) old;
			List<Profile> newProfiles = (List<Profile>) now;

			MapMerger<String, Profile> merger = new MapMerger<>(new ProfileComparer(0));
			return merger.areContentsEqual(toProfileMap(oldProfiles), toProfileMap(newProfiles));
		}

		@Override
		public final Object merge(Object base, Object local, Object remote, boolean skipMissingRemote, ConflictResolutionStrategy conflictResolutionStrategy) {
			List<Profile> baseProfiles = (List<Profile>) base;
			List<Profile> localProfiles = (List<Profile>) local;
			List<Profile> remoteProfiles = (List<Profile>) remote;

			HashMap<String, Profile> baseMap = toProfileMap(baseProfiles);
			HashMap<String, Profile> localMap = toProfileMap(localProfiles);
			HashMap<String, Profile> remoteMap = toProfileMap(remoteProfiles);

			MapMerger<String, Profile> merger = new MapMerger<>(new ProfileComparer(0));
			Map<String, Profile> mergedMap = merger.merge(baseMap, localMap, remoteMap, skipMissingRemote, conflictResolutionStrategy);

			List<Profile> profiles;

			// A null merge result becomes an empty list; otherwise the values are sorted by
			// Profile's natural order, because HashMap iteration order is undefined.
			if (mergedMap != null) {
				profiles = new ArrayList<>(mergedMap.values());
				Collections.sort(profiles);
				profiles = Collections.unmodifiableList(profiles);
			}
			else {
				profiles = Collections.emptyList();
			}

			return profiles;
		}
	}
}
