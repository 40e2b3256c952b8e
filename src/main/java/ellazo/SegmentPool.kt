package ellazo

import java.util.concurrent.atomic.AtomicReference

// One bucket of pooled segments per slot; a thread picks its slot by its id
val bucketCount =
  Integer.highestOneBit(
    Runtime.getRuntime().availableProcessors() * 2 - 1)

val pool = Array(bucketCount) { AtomicReference<Segment?>() }

object SegmentPool {
  // Stands in a bucket while a segment is being taken from it
  val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false)

  fun recycle(segment: Segment) {
    require(segment.next == null && segment.prev == null)
    if (segment.shared) return // This segment cannot be recycled.
    // bucketCount is a power of two (4 processors: highestOneBit(7) = 4), so masking the thread id
    // picks a bucket.
    val index = (Thread.currentThread().id and (bucketCount - 1).toLong())
      .toInt()
    val bucket = pool[index]
    val first = bucket.get()
    // A take in progress holds EMPTY_SEGMENT here, and the segment is dropped rather than waited
    // on.
    if (first === EMPTY_SEGMENT) return
    val firstLimit = first?.limit ?: 0
    if (firstLimit >= (1024 * 64)) return // Pool is full.
    segment.next = first
    segment.pos = 0
    // The head's limit holds the bucket's byte total at 8192 per segment, capped at 64 KiB.
    segment.limit = firstLimit + 8192
    var compareAndSet = false

    while (true) {
      compareAndSet = bucket.compareAndSet(first, segment)

      if (!compareAndSet) {
        if (bucket.get() !== first) {
          break
        }
      } else {
        break
      }
    }
    // A segment that lost the race is dropped and cut from the chain.
    if (!compareAndSet) {
      segment.next = null
    }
  }

  fun take(): Segment {
    val index = (Thread.currentThread().id and (bucketCount - 1).toLong()
        ).toInt()
    val bucket = pool[index]
    // EMPTY_SEGMENT holds the bucket against other takes and recycles until it is restored.
    val first = bucket.getAndSet(EMPTY_SEGMENT)
    return when {
      first === EMPTY_SEGMENT -> Segment()
      first == null -> {
        bucket.set(null)
        Segment()
      }
      else -> {
        bucket.set(first.next)
        first.next = null
        first.limit = 0
        first
      }
    }
  }
}
