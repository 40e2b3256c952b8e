/*
 * Tracks fragments handed to add while counting is enabled, holding them only weakly so the list
 * keeps none of them alive. getCount and getMaxOccurence then report how many of those fragments
 * are still reachable. Recording a fragment also removes its class from UntestedClassesCounter.
 * The list is guarded by the instance monitor, while the volatile enabled flag is read and written
 * without that lock.
 */
package de.talnolor.utils;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class MemoryLeakFragmentCounter {

    /**
     * Created lazily by getInstance on its first call.
     */
    public static MemoryLeakFragmentCounter instance;

    /**
     * Entries whose fragment has been collected stay here until getCount prunes them.
     */
    public final LinkedList<WeakReference<Fragment>> fragmentRefs = new LinkedList<>();
    public volatile boolean enabled;

    public static MemoryLeakFragmentCounter getInstance() {
        if (instance == null) {
            instance = new MemoryLeakFragmentCounter();
        }
        return instance;
    }

    /**
     * Stores a reference to the fragment for counting.
     */
    public synchronized void add(Fragment fragment) {
        // While disabled, calls are ignored and nothing is reported to UntestedClassesCounter.
        if (enabled) {
            fragmentRefs.add(new WeakReference<>(fragment));
            UntestedClassesCounter.getInstance().removeTestedClass(fragment.getClass());
        }
    }

    public synchronized void clear() {
        fragmentRefs.clear();
    }

    public synchronized int getCount() {
        int count = 0;
        Iterator<WeakReference<Fragment>> iterator = fragmentRefs.iterator();
        while (iterator.hasNext()) {
            // A null referent means the fragment was garbage collected, so its entry is removed
            // while counting.
            if (iterator.next().get() != null) {
                count++;
            } else {
                iterator.remove();
            }
        }
        return count;
    }

    /**
     * Groups live fragments by canonical class name, then fills each slot with the highest
     * remaining count and drops that class. Ties go to the class seen first, because the
     * comparison is strict. For fragments A, A, B and a limit of 3, the result is A (2), B (1),
     * then an entry with count 0 and an empty name, which fills every slot once the classes run
     * out.
     */
    public synchronized InstanceOccurence[] getMaxOccurence(int limit) {
        InstanceOccurence[] maxOccurence = new InstanceOccurence[limit];
        Iterator<WeakReference<Fragment>> iterator = fragmentRefs.iterator();

        LinkedHashMap<String, Integer> occurenceMap = new LinkedHashMap<>();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next().get();
            if (fragment != null) {
                String className = fragment.getClass().getCanonicalName();
                Integer count = occurenceMap.get(className);
                occurenceMap.put(className, count == null ? 1 : ++count);
            }
        }

        for (int ind = 0; ind < limit; ind++) {
            int maxCount = 0;
            String maxClassName = "";
            for (String className : occurenceMap.keySet()) {
                Integer count = occurenceMap.get(className);
                if (count > maxCount) {
                    maxCount = count;
                    maxClassName = className;
                }
            }
            maxOccurence[ind] = new InstanceOccurence(maxCount, maxClassName);
            occurenceMap.remove(maxClassName);
        }
        return maxOccurence;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public static final class InstanceOccurence {
        public final int count;
        public final String className;

        public InstanceOccurence(int count, String className) {
            this.count = count;
            this.className = className;
        }

        public int getActiveInstanceCount() {
            return count;
        }

        public String getClassName() {
            return className;
        }

        @Override
        public String toString() {
            return className + " (" + count + ")";
        }
    }
}
