/*
 * Converts placement DTOs into domain placements and passes the paywall to a PaywallsMapper built
 * from the same parser. The list overload maps each element, in order, through the single-item
 * overload.
 */
package com.caltalia.sdk.mappers

import com.caltalia.sdk.client.dto.CaltaliaPlacementDto
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.parser.Parser

class PlacementsMapper(private val parser: Parser) {

    private val paywallsMapper = PaywallsMapper(parser)

    fun map(placementDto: CaltaliaPlacementDto): CaltaliaPlacement {
        // Only the first paywall is mapped and any others are dropped. An empty list gives a null
        // paywall.
        val paywallDto =
            placementDto.paywalls.firstOrNull()

        val paywall: CaltaliaPaywall? = if (paywallDto != null) {
            paywallsMapper.map(paywallDto)
        } else {
            null
        }

        return CaltaliaPlacement(
            identifier = placementDto.identifier,
            paywall = paywall,
            placementId = placementDto.id,
        )
    }

    fun map(dto: List<CaltaliaPlacementDto>): List<CaltaliaPlacement> {
        return dto.map { map(it) }
    }
}
