/*
 * Exposes one SharedPreferences entry as LiveData that can be both observed and written. A
 * type-specific factory creates the instance and attaches a Property that reads and writes the
 * entry; in mock mode an in-memory MockProperty is attached instead. While the LiveData has active
 * observers it listens for preference changes and republishes the stored value. setValue always
 * writes through the Property, and it publishes directly only when no listener will echo the
 * change back.
 */
package de.talnolor.utils.livedata;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import java.util.Set;

public class SharedPreferenceLiveData<T> extends MutableLiveData<T> implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Set this before creating instances. The factories read it once to choose a MockProperty,
	 * while onActive, onInactive and setValue read it on every call.
	 */
	public static boolean mockingActive = false;

	public final SharedPreferences preferences;
	public final String key;
	public final T defaultValue;
	/**
	 * Must be set, by a factory or by setProperty, before the LiveData becomes active or receives
	 * setValue, because both dereference it.
	 */
	public Property<T> property;
	/**
	 * True between onActive and onInactive, which is exactly when the preference listener is
	 * registered, unless mocking is on.
	 */
	public boolean active;

	public SharedPreferenceLiveData(SharedPreferences preferences, String key, T defaultValue) {
		// Publishes the default synchronously, so observers see it until the value posted by
		// setProperty arrives.
		super(defaultValue);
		this.preferences = preferences;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public static SharedPreferenceLiveData<Boolean> getBooleanLiveData(SharedPreferences preferences, String key, boolean defaultValue) {
		SharedPreferenceLiveData<Boolean> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
		// The mock starts at the default value and never touches preferences.
		liveData.setProperty(mockingActive ? mockProperty(defaultValue) : new Property<Boolean>() {
			@Override
			public Boolean get(SharedPreferenceLiveData<Boolean> liveData) {
				return liveData.preferences.getBoolean(liveData.key, liveData.defaultValue);
			}

			@Override
			public void put(SharedPreferenceLiveData<Boolean> liveData, Boolean value) {
				// A null value is stored as the default, because putBoolean needs a primitive.
				if (value == null) {
					value = liveData.defaultValue;
				}
				liveData.preferences.edit().putBoolean(liveData.key, value).apply();
			}
		});
		return liveData;
	}

	public static SharedPreferenceLiveData<Integer> getIntLiveData(SharedPreferences preferences, String key, int defaultValue) {
		SharedPreferenceLiveData<Integer> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
		liveData.setProperty(mockingActive ? mockProperty(defaultValue) : new Property<Integer>() {
			@Override
			public Integer get(SharedPreferenceLiveData<Integer> liveData) {
				return liveData.preferences.getInt(liveData.key, liveData.defaultValue);
			}

			@Override
			public void put(SharedPreferenceLiveData<Integer> liveData, Integer value) {
				if (value == null) {
					value = liveData.defaultValue;
				}
				liveData.preferences.edit().putInt(liveData.key, value).apply();
			}
		});
		return liveData;
	}

	public static SharedPreferenceLiveData<String> getStringLiveData(SharedPreferences preferences, String key, String defaultValue) {
		SharedPreferenceLiveData<String> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
		liveData.setProperty(mockingActive ? mockProperty(defaultValue) : new Property<String>() {
			@Override
			public String get(SharedPreferenceLiveData<String> liveData) {
				return liveData.preferences.getString(liveData.key, liveData.defaultValue);
			}

			@Override
			public void put(SharedPreferenceLiveData<String> liveData, String value) {
				// There is no null substitution here, unlike the boxed numeric factories; value is
				// passed to putString as is.
				liveData.preferences.edit().putString(liveData.key, value).apply();
			}
		});
		return liveData;
	}

	public static SharedPreferenceLiveData<Float> getFloatLiveData(SharedPreferences preferences, String key, float defaultValue) {
		SharedPreferenceLiveData<Float> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
		liveData.setProperty(mockingActive ? mockProperty(defaultValue) : new Property<Float>() {
			@Override
			public Float get(SharedPreferenceLiveData<Float> liveData) {
				return liveData.preferences.getFloat(liveData.key, liveData.defaultValue);
			}

			@Override
			public void put(SharedPreferenceLiveData<Float> liveData, Float value) {
				if (value == null) {
					value = liveData.defaultValue;
				}
				liveData.preferences.edit().putFloat(liveData.key, value).apply();
			}
		});
		return liveData;
	}

	public static SharedPreferenceLiveData<Long> getLongLiveData(SharedPreferences preferences, String key, long defaultValue) {
		SharedPreferenceLiveData<Long> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
		liveData.setProperty(mockingActive ? mockProperty(defaultValue) : new Property<Long>() {
			@Override
			public Long get(SharedPreferenceLiveData<Long> liveData) {
				return liveData.preferences.getLong(liveData.key, liveData.defaultValue);
			}

			@Override
			public void put(SharedPreferenceLiveData<Long> liveData, Long value) {
				if (value == null) {
					value = liveData.defaultValue;
				}
				liveData.preferences.edit().putLong(liveData.key, value).apply();
			}
		});
		return liveData;
	}

	public static SharedPreferenceLiveData<Set<String>> getStringSetLiveData(SharedPreferences preferences, String key, Set<String> defaultValue) {
		SharedPreferenceLiveData<Set<String>> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
		liveData.setProperty(mockingActive ? mockProperty(defaultValue) : new Property<Set<String>>() {
			@Override
			public Set<String> get(SharedPreferenceLiveData<Set<String>> liveData) {
				return liveData.preferences.getStringSet(liveData.key, liveData.defaultValue);
			}

			@Override
			public void put(SharedPreferenceLiveData<Set<String>> liveData, Set<String> value) {
				// As with strings, value is passed to putStringSet without substituting the
				// default.
				liveData.preferences.edit().putStringSet(liveData.key, value).apply();
			}
		});
		return liveData;
	}

	public static void setMockingActive(boolean mockingActive) {
		SharedPreferenceLiveData.mockingActive = mockingActive;
	}

	/**
	 * Gives each mocked instance its own in-memory value, so instances do not share mock state.
	 */
	private static <T> MockProperty<T> mockProperty(T defaultValue) {
		MockProperty<T> mockProperty = new MockProperty<>();
		mockProperty.value = defaultValue;
		return mockProperty;
	}

	public final void setProperty(Property<T> property) {
		this.property = property;
		// Posts the stored value asynchronously, so a replaced Property takes effect on the main
		// thread after this call returns.
		postValue(property.get(this));
	}

	@Override
	public final synchronized void onActive() {
		active = true;
		super.setValue(property.get(SharedPreferenceLiveData.this));
		if (!mockingActive) {
			preferences.registerOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	public final synchronized void onInactive() {
		// No listener is registered in mock mode, so there is nothing to unregister.
		active = false;
		if (!mockingActive) {
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Fires for every key in the file. The key is null when the file is cleared, which also
		// refreshes the value.
		if (key == null || key.equals(this.key)) {
			// super.setValue publishes the value read back from storage without writing it again.
			super.setValue(property.get(SharedPreferenceLiveData.this));
		}
	}

	@Override
	public synchronized void setValue(T t) {
		property.put(this, t);
		if (!active || mockingActive) {
			super.setValue(t);
		}
	}

	public interface Property<T> {
		T get(SharedPreferenceLiveData<T> liveData);

		void put(SharedPreferenceLiveData<T> liveData, T value);
	}

	public static class MockProperty<T> implements Property<T> {
		public T value;

		@Override
		public T get(SharedPreferenceLiveData<T> liveData) {
			return value;
		}

		@Override
		public void put(SharedPreferenceLiveData<T> liveData, T value) {
			this.value = value;
		}
	}
}
