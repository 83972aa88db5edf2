/*
 * Four timing categories a recommended match can be tagged with.
 */
package match

enum class MatchType { IN_PLAY, AT_START, TODAY, EARLY }
