/*
 * PlannerConfig is just another name for TripPlannerConfig; both denote one type.
 */
package ellazo

typealias PlannerConfig = TripPlannerConfig
