/*
 * Calls each home continuation function and checks a field of its parsed data, and for some calls
 * the exact request sent. A second test fills the cache directory and the HTTP cache, then checks
 * that CacheCleaner empties both.
 */
package home

import base.BaseApplication
import config.ServiceProvider
import home.ui.CacheCleaner
import home.ui.activityImageListH5Continuation
import home.ui.activityListContinuation
import home.ui.announcementContinuation
import home.ui.betRecordContinuation
import home.ui.bettingStationListContinuation
import home.ui.hotGameListContinuation
import home.ui.newGameListContinuation
import home.ui.newsCategoryContinuation
import home.ui.newsDetailContinuation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer
import support.StandInTest
import java.io.File

class HomeDataTest : StandInTest() {

    /**
     * Builds "METHOD path body" from the last recorded request, trimmed so an empty body leaves no
     * trailing space.
     */
    private fun lastRequest() = StandInServer.requests.last().let { "${it.method} ${it.path} ${it.body}".trim() }

    @Test
    fun continuationsReturnTheirEndpointsData() = runBlocking {
        assertEquals(3, activityImageListH5Continuation().respData()!!.single().imageSort)
        assertEquals("GET /api/front/index/activityImageListH5", lastRequest())
        activityListContinuation(5)
        // The type argument becomes a query parameter on the same path the plain image list uses.
        assertEquals("GET /api/front/index/activityImageListH5?type=5", lastRequest())
        assertEquals("a", announcementContinuation().body()!!.rows!![0].message)
        // The no-argument announcement call sends typeList 1, 2 and 3.
        assertEquals("""POST /api/front/message/list {"typeList":[1,2,3]}""", lastRequest())
        assertEquals(2.5, betRecordContinuation().respData()!!.single().betAmount, 0.0)
        assertEquals("Station", bettingStationListContinuation().respData()!!.single().name)
        assertEquals("Hot", hotGameListContinuation().respData()!!.single().gameName)
        // With no arguments the hot list asks for page 1 with size 60; the new list sends the page
        // and size it is given.
        assertEquals("""POST /api/front/game/hot {"page":1,"pageSize":60}""", lastRequest())
        assertEquals("New", newGameListContinuation(2, 10).respData()!!.single().gameName)
        assertEquals("""POST /api/front/game/new {"page":2,"pageSize":10}""", lastRequest())
        assertEquals("Sport", newsCategoryContinuation().respData()!!.single().categoryName)
        assertEquals("Detail", newsDetailContinuation(3).respData()!!.title)
        // The detail request adds sort CREATE_TIME next to the given id.
        assertEquals("""POST /api/front/news/detail {"id":3,"sort":"CREATE_TIME"}""", lastRequest())
    }

    @Test
    fun cacheCleanerEmptiesTheCaches() {
        val cacheDir = BaseApplication.appContext.cacheDir
        File(cacheDir, "images").mkdirs()
        File(cacheDir, "images/a.png").writeText("x")
        File(cacheDir, "b.tmp").writeText("y")
        // Initializes the HTTP cache so that size() has a cache to measure after clearing.
        ServiceProvider.httpCache.initialize()
        CacheCleaner.clearAll()
        assertEquals(0L, ServiceProvider.httpCache.size())
        // Both the nested images folder and the loose file must be gone, so directories are
        // removed as well.
        assertTrue(cacheDir.listFiles()!!.isEmpty())
    }
}
