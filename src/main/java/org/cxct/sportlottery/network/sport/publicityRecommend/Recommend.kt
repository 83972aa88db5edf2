/*
 * Models a recommended match: league data, start time, menus of play categories, and odds keyed by
 * play category code. oddsSort, matchType and most MatchInfo fields are vars, so a match can be
 * tagged and updated after it is decoded. League, Menu, PlayCate and MatchInfo are the nested
 * parts, and every field has a default.
 */
package org.cxct.sportlottery.network.sport.publicityRecommend

import match.MatchType

data class Recommend(
    val leagueId: String? = null,
    val leagueName: String? = null,
    val league: League = League(),
    val status: Int? = null,
    val startTime: Long? = null,
    val playCateNum: Int? = null,
    val menuList: List<Menu>? = null,
    /** Play category code -> odds; kept in insertion order and reordered in place. */
    val oddsMap: LinkedHashMap<String, List<Double>?>? = null,
    var oddsSort: String? = null,
    var matchType: MatchType? = null,
    val matchInfo: MatchInfo? = null
)

data class League(val categoryCode: String? = null)

data class Menu(val playCateList: List<PlayCate>? = null)

data class PlayCate(val code: String = "")

data class MatchInfo(
    val startTime: Long? = null,
    var leagueName: String? = null,
    var categoryCode: String? = null,
    var startDateDisplay: String? = null,
    var remainTime: Long? = null,
    var playCateNum: Int? = null,
    var socketMatchStatus: Int? = null
)
