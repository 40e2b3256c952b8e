package de.talnolor.data

/** Something drawn on the map that the map can highlight (MapViewModel.highlightedEntity). */
interface MapEntity
