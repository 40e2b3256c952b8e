package ellazo

/** The planner's launch configuration under the name that ConnectionSearch gives it. */
typealias PlannerConfig = TripPlannerConfig
