/*
 * Holds a worker tag computed once, at object initialisation, by qw3.e.
 */
package ellazo

public object WorkerTags {
	@JvmField
	public val TAG: String = qw3.e("ConstraintTrkngWrkr")
}
