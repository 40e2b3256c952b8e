package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Sort order of a paged list request (PageRequestDto); the service asks newest first. */
@Serializable
enum class OrderBy {
    DESC
}
