/*
 * Exercises MainHomeViewModel through the requests StandInServer records. Each loader posts its
 * endpoint's data to its LiveData, failures toast and post no data, and signed-out calls send
 * nothing. Several flows are checked for their own rules: user status change, the 15-second
 * recommend skip, third-game entry and its balance, no-login game URLs, config taken from cache,
 * and transfer.
 */
package home

import game.OkGameBean
import home.ui.MainHomeViewModel
import match.MatchType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import repository.ConfigCache
import repository.ConfigEvents
import repository.UserSession
import sport.GameIconMapper
import support.StandInTest
import thirdgame.ThirdGameResult

class MainHomeViewModelTest : StandInTest() {

    private lateinit var vm: MainHomeViewModel

    @Before
    fun createViewModel() {
        vm = MainHomeViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * Counts recorded paths ending with the suffix, so the /api/front prefix can be left out.
     */
    private fun count(path: String) = paths().count { it.endsWith(path) }

    @Test
    fun eachCallPostsItsEndpointsData() {
        UserSession.login("token", 1L)
        // Every loader is started before any check, and each result is awaited on its own
        // LiveData, so the order in which they finish does not matter.
        vm.getBettingStations(); vm.getGameCategories(); vm.getHotGames(); vm.getNewGameList(); vm.getHomeGames()
        vm.getActivityItems(); vm.getBanners(); vm.getActivityBanners(); vm.getNews(); vm.getSportMenu()
        vm.getActivityInfoList(); vm.getActivityList(1); vm.getThirdGameActivity(); vm.getActivityContent("a")
        vm.getActivityInfo("a"); vm.activityRecord("a", 1); vm.getActivityDetailRecord(4); vm.getGamePage(1, 10, listOf(1))
        vm.getActivityGroupPage(1, 10, 2); vm.checkStatus(); vm.transferPopup(true); vm.getActivityVisibleCheck()
        vm.getAnnouncement(); vm.getConsumeActivity(); vm.getPeriodsGameList()
        var signed: Boolean? = null
        vm.querySignActivity { signed = it }

        assertEquals("Station", await { vm.getBettingStationsLiveData().value }.single().name)
        assertEquals(listOf(1), await { vm.getGameCategoriesLiveData().value }.map { it.id })
        assertEquals("Hot", await { vm.getHotGamesLiveData().value }.single().gameName)
        assertEquals("New", await { vm.newGames.value }.single().gameName)
        assertEquals("Home", await { vm.homeGameList.value }.single().gameName)
        assertEquals("Item", await { vm.getActivityItemsLiveData().value }.single().name)
        assertEquals("a.png", await { vm.getBannersLiveData().value }.single().imageUrl)
        assertEquals("b.png", await { vm.getActivityBannersLiveData().value }.single().imageUrl)
        assertEquals("News", await { vm.newsList.value }.single().title)
        assertEquals(listOf("FT", "BK", "TN"), await { vm.sportMenuResult.value }.map { it.code })
        assertEquals(listOf("a", "b"), await { vm.getActivityInfoListLiveData().value }.map { it.id })
        assertEquals(listOf("a", "b"), await { vm.activityListResult.value }.second!!.map { it.id })
        assertEquals(3, await { vm.thirdGameActivityResultLiveData.value }.second!!.single().imageSort)
        assertEquals("<p>content</p>", await { vm.getActivityContentLiveData().value })
        assertEquals("Info", await { vm.getActivityInfoLiveData().value }.title)
        assertEquals(5.0, await { vm.getActivityRecordPageLiveData().value }.rows!!.single().amount, 0.0)
        assertEquals("Detail", await { vm.getActivityDetailLiveData().value }.second!!.title)
        assertEquals("Group", await { vm.getActivityGroupsLiveData().value }.single().name)
        assertEquals("Paged", await { vm.getActivityGroupPageLiveData().value }.records!!.single().name)
        assertEquals(true, await { vm.checkStatusEvent.value }.respData())
        assertEquals(20, await { vm.transferPopupLiveData.value }.second.respData())
        assertTrue(await { vm.brandNewEventStatus.value })
        assertEquals("Top", await { vm.getAnnouncementLiveData().value }.getContentIfNotHandled()!!.rows!![1].title)
        assertEquals(1, await { vm.consumeActivityEvent.value }.respData()!!.id)
        assertEquals(0, await { vm.signActivityEvent.value }.activityStatus)
        assertTrue(await { signed })
        // The periods call has no LiveData to check, so the test waits for its request and expects
        // exactly one.
        assertEquals(1, await { count("/api/front/game/periods").takeIf { it > 0 } })
    }

    @Test
    fun failuresToastAndPostNoData() {
        serve(null)
        vm.getBettingStations()
        vm.getActivityDetailRecord(4)
        vm.getThirdGameActivity()
        // The failed detail load still posts the requested id 4 with null data, and the third-game
        // result has null data, while the betting stations post nothing.
        assertEquals(Pair(4, null), await { vm.getActivityDetailLiveData().value })
        assertNull(await { vm.thirdGameActivityResultLiveData.value }.second)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"))
        assertNull(vm.getBettingStationsLiveData().value)

        // With the server stopped, the toast is a connection error rather than a 404, and the
        // announcement still posts nothing.
        server.StandInServer.stop()
        vm.getAnnouncement()
        await { ShadowToast.getTextOfLatestToast().takeIf { !it.contains("404") } }
        assertNull(vm.getAnnouncementLiveData().value)
    }

    @Test
    fun signedOutCallsSendNothingAndReportNoUser() {
        var called = false
        vm.getConsumeActivity()
        vm.querySignActivity { called = true }
        vm.getUserInfo()
        // Signed out, userStatusChanged gets false, no user info is posted, and the sign-activity
        // callback never runs.
        assertFalse(await { vm.userStatusChanged.value })
        assertNull(vm.userInfoEvent.value)
        assertFalse(called)
        assertEquals(emptyList<String>(), paths())
    }

    @Test
    fun userStatusChangeIsFlaggedOnlyWhenItChanges() {
        UserSession.login("token", 1L)
        vm.getUserInfo()
        assertEquals(1, await { vm.userInfoEvent.value }.userStatus)
        // The first fetch flags a change; after it is reset to null, the same status 1 posts
        // false.
        assertTrue(vm.userStatusChanged.value!!)
        vm.userStatusChanged.value = null
        vm.getUserInfo()
        assertFalse(await { vm.userStatusChanged.value })
    }

    @Test
    fun recommendsAreSetUpAndRepeatsWithin15sSkipped() {
        vm.getRecommend()
        val list = await { vm.getRecommendsLiveData().value }.data
        assertEquals(MatchType.IN_PLAY, list[0].matchType)
        assertEquals(MatchType.EARLY, list[1].matchType)
        assertEquals(listOf("OU", "HDP"), list[0].oddsMap!!.keys.toList())
        assertEquals("OU", list[0].oddsSort)
        assertNull(list[1].oddsSort)
        assertEquals("League", list[0].matchInfo!!.leagueName)
        assertEquals("C1", list[0].matchInfo!!.categoryCode)
        assertEquals(4, list[0].matchInfo!!.playCateNum)

        // A repeat within 15 s with no game type is skipped, while the FT call still goes out, so
        // exactly two requests are recorded and the last has body gameType FT.
        vm.getRecommend()
        vm.getRecommend(GameIconMapper.FT)
        await { paths().takeIf { it.size == 2 } }
        assertEquals("""{"gameType":"FT"}""", server.StandInServer.requests.last().body)
    }

    @Test
    fun enterThirdGameNeedsLoginAndChecksTheBalance() {
        val activity = startMainTab()
        val game = OkGameBean("Game", "PG", "g1")
        vm.requestEnterThirdGame(OkGameBean("NoFirm"), activity)
        vm.requestEnterThirdGame(game, activity)
        assertEquals(ThirdGameResult.Type.NEED_REGISTER, await { vm.enterThirdGameResult.value }.second.type)

        UserSession.login("token", 1L)
        // While an entry is in progress another request is dropped, so the count shows that no
        // enter request has been sent so far, including by the signed-out calls.
        vm.setEnteringThirdGame(true)
        vm.requestEnterThirdGame(game, activity)
        assertEquals(0, count("/thirdGame/enter"))
        vm.setEnteringThirdGame(false)
        vm.requestEnterThirdGame(game, activity)
        // A successful entry then fetches the balance, posts firm, enter result and balance
        // together, and closes the loading dialog.
        val (firm, result, balance) = await { vm.getBalanceResultLiveData().value }.data
        assertEquals(Triple("PG", "entered", 12.5), Triple(firm, result.msg, balance))
        assertFalse(activity.loadingDialog!!.isShowing)

        serve(null)
        // When the enter call fails, the loading dialog is still closed and no balance request
        // follows.
        vm.requestEnterThirdGame(game, activity)
        await { count("/thirdGame/enter").takeIf { it == 1 } }
        await { activity.loadingDialog!!.isShowing.takeIf { !it } }
        assertEquals(0, count("/thirdGame/balance"))
    }

    @Test
    fun noLoginEntryFallsBackToTheGameUrl() {
        vm.requestEnterThirdGameNoLogin(OkGameBean("NoFirm"))
        vm.requestEnterThirdGameNoLogin(OkGameBean("Game", "PG", "g1"))
        // PG falls back to the normal game URL, and the no-login result stays unset.
        assertEquals("http://127.0.0.1/game", await { vm.getNormalGameResultLiveData().value }.second.url)
        assertNull(vm.getNoLoginGameResultLiveData().value)
        // For firm XX the normal result is reset to null, and the URL endpoint still counts one
        // call in total, so this call never reaches it.
        vm.requestEnterThirdGameNoLogin(OkGameBean("Other", "XX", "g2"))
        await { true.takeIf { vm.getNormalGameResultLiveData().value == null } }
        assertEquals(1, count("/thirdGame/url"))
    }

    @Test
    fun configIsTakenFromCacheOnceThenLoaded() {
        // A loaded flag set beforehand makes the first call post an update from cache, send no
        // request, and clear the flag.
        ConfigCache.setConfigLoaded(true)
        vm.getConfigData()
        assertTrue(await { vm.getConfigUpdatedLiveData().value }.data)
        assertFalse(ConfigCache.isConfigLoaded())
        assertEquals(emptyList<String>(), paths())

        // The second call loads the config over the network, stores it, and posts the same object
        // to ConfigEvents.configResult.
        vm.getConfigData()
        assertEquals("res/", await { ConfigCache.getConfigData() }.resServerHost)
        await { ConfigEvents.configResult.value?.takeIf { it.configData === ConfigCache.getConfigData() } }
        vm.getSbuSports()
        // With config present getSbuSports sends a request; once config is cleared it sends none,
        // so only one sbuSports path is recorded.
        await { paths().takeIf { it.size == 2 } }
        ConfigCache.setConfigData(null)
        vm.getSbuSports()
        assertEquals(1, count("/sport/sbuSports"))
    }

    @Test
    fun transferRefreshesTheBalance() {
        UserSession.login("token", 1L)
        vm.transfer("PG")
        // transfer sends the auto-transfer and then fetches the money, which arrives in
        // UserSession.userMoney as 88.5.
        assertEquals(88.5, await { UserSession.userMoney.value }, 0.0)
        assertEquals(listOf("POST /api/front/thirdGame/autoTransfer", "GET /api/front/user/money"), paths())
    }
}
