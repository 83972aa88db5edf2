/*
 * Runs the home screen. A horizontal menu swaps child pages inside R.id.flContent through one
 * FragmentNavigator, and a banner carousel, an announcement marquee and several draggable
 * promotion buttons sit around it. Config updates from ConfigRepository rebuild the banners, menu,
 * indicator and fireworks button. View-model LiveData drives the marquee, the bet-shoot-win button
 * and the sign button, while showFirstDeposit is called from outside to update the first-deposit
 * button. A navigation requested before the fragment has a host is parked in pendingAction and run
 * once from initViews.
 */
package home.ui

import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import bean.XBannerImage
import come.game.okgames.R
import databinding.HomeFragmentBinding
import deposit.FirstDepositDetail
import event.SwitchTabEvent
import ext.load
import ext.mainHandler
import featured.FeaturedPageFragment
import floating.DragTouchListener
import global.GlobalEvents
import homemain.HomeMainFragment
import hot.HotFragment
import image.ImageItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.LogUtil
import marquee.MarqueeAdapter
import member.MemberPageFragment
import menu.MenuAdapter
import org.cxct.sportlottery.common.extentions.jumpToActivity
import org.cxct.sportlottery.network.message.Row
import org.cxct.sportlottery.ui.maintab.MainTabActivity
import org.cxct.sportlottery.ui.news.NewsActivity
import org.cxct.sportlottery.ui.promotion.PromotionListActivity
import org.cxct.sportlottery.ui.sport.endcard.EndCardActivity
import org.cxct.sportlottery.util.EventBusUtil
import refreshable.RefreshablePageFragment
import repository.ConfigRepository
import repository.FeatureSwitch
import repository.ImageTypes
import repository.UserRepository
import repository.configData
import app.model.SignActivity
import tabpage.TabPageFragment
import track.TrackUtil
import url.UrlProvider
import utils.CountDownUtil
import utils.FragmentNavigator
import utils.JumpUtil
import utils.LanguageManager
import utils.TextUtil
import utils.TimeUtil
import utils.ToastUtil
import utils.expandAppBar
import utils.isHideModeOn
import utils.observeLoginStatus
import utils.runWithLogin
import utils.setServiceClick
import utils.showEntryDialog
import utils.visible

class HomeFragment : BaseFragment<MainHomeViewModel, HomeFragmentBinding>() {

    /**
     * Assigned only inside the showFragment callback in setupMenuRecycler, so it must be set
     * before the first-deposit button is clicked.
     */
    private lateinit var hotFragment: HotFragment
    /**
     * Holds the HomeMainFragment switch that loadInitialFragment defers while host is null;
     * runPendingAction runs it once and then clears it.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * At most one countdown writes to tvFirstDeposit, because cancelCountdown cancels and clears
     * this job before every new countdown starts.
     */
    private var startCountJob: Job? = null
    /**
     * Set when the user taps a close icon and never reset, so later config updates keep the
     * fireworks button hidden for the life of this instance.
     */
    private var fireworksClosed = false
    /**
     * Same rule as fireworksClosed, but for the bet-shoot-win button, which LiveData updates
     * re-show.
     */
    private var betShootWinClosed = false

    /**
     * Lazy, so childFragmentManager is first touched on use; every child page switch goes through
     * this navigator, which also reports currentFragment.
     */
    private val fragmentNavigator by lazy {
        FragmentNavigator(childFragmentManager, R.id.flContent)
    }

    /**
     * Lazy, because it needs the binding to exist when it is first used.
     */
    private val floatingHelper by lazy {
        FloatingHelper(binding.floatingContainer)
    }


    // ---------------- MenuAdapter ----------------
    private val menuAdapter = MenuAdapter { item ->

        val targetClass = item.clazz

        // Items without a target page open an activity or a dialog instead
        if (targetClass == null) {
            // Items with no target class only start an activity or dialog; an unmatched titleRes
            // does nothing, and either way the lambda returns false.
            when (item.titleRes) {
                R.string.promo -> {
                    PromotionListActivity.start(requireContext(), "首页顶部可滚动菜单")
                }

                R.string.LT050_1 -> {
                    showEntryDialog(requireContext(), childFragmentManager)
                }

                R.string.P333 -> {
                    jumpToActivity(EndCardActivity::class.java)
                }
            }
            return@MenuAdapter false
        }

        // Both page types need login; if checkNeedLogin(true) returns true, navigation stops and
        // the lambda returns false.
        if (targetClass == RefreshablePageFragment::class.java || targetClass == MemberPageFragment::class.java) {
            if (mainTabActivity.checkNeedLogin(true)) return@MenuAdapter false
        }

        // This page and the featured page are shown by the activity, not in flContent, and only
        // when their feature switch is on; the result is false either way.
        if (targetClass == TabPageFragment::class.java) {
            if (FeatureSwitch.isTabPageEnabled()) {
                mainTabActivity.showTabPage()
            }
            return@MenuAdapter false
        }

        if (targetClass == FeaturedPageFragment::class.java) {

            if (FeatureSwitch.isFeaturedPageEnabled()) {
                mainTabActivity.showFeaturedPage()
            }
            return@MenuAdapter false
        }

        // Only this path returns true, after the page is shown in flContent; the callback ignores
        // both arguments.
        fragmentNavigator.showFragment(
            targetClass,
            callback = { _, _ -> }
        )

        true
    }

    /**
     * Registers all observers; the user info fetched here is fetched again on every onResume.
     */
    override fun onViewCreated(view: View) {
        setupObservers()
        floatingHelper.bind(this)
        binding.rvMarquee.bindLifecycle(this)
        viewModel.getUserInfo()
        viewModel.getAnnouncement()
    }

    private fun setupToolbar() {
        binding.homeToolbar.apply {
            setMenuClick {
                // Passes the current child page's class to the left menu, or null when no child
                // page is shown.
                mainTabActivity.showLeftMenu(fragmentNavigator.currentFragment()?.javaClass)
            }

            attach(this@HomeFragment)
            tvUserMoney.setOnClickListener {

                // Posts a SwitchTabEvent with the arguments true and 5, then lets the activity
                // handle the balance click.
                EventBusUtil.post(SwitchTabEvent(true, 5))
                mainTabActivity.onUserMoneyClick()
            }
        }
    }

    override fun initViews(view: View) {
        setupToolbar()
        setupMenuRecycler()
        setupIndicatorScroll()

        binding.ivService.setOnTouchListener(DragTouchListener())
        binding.ivService.setServiceClick(childFragmentManager)
        viewModel.getConfigData()
        viewModel.getActivityVisibleCheck()

        setupFirstDepositButton()
        binding.cvBanner.visible()

        // Posting delays runPendingAction to a later main-thread turn, after the rest of view
        // setup, so a switch requested before a host existed runs on ready views.
        mainHandler().post { runPendingAction() }
    }

    // ---------------- 默认Fragment ----------------
    fun loadInitialFragment() {
        // The menu scroll is posted so it runs on a later main-thread turn than the rest of this
        // call.
        mainHandler().post {
            scrollToTop()
        }
        // Switch later if the fragment is not attached to a host yet
        if (host != null)
            fragmentNavigator.showFragment(HomeMainFragment::class.java)
        else {
            pendingAction = {
                fragmentNavigator.showFragment(HomeMainFragment::class.java)
            }
        }
    }

    /**
     * The action is copied to a local, run, and then cleared, so each parked action runs at most
     * once.
     */
    private fun runPendingAction() {
        val action = pendingAction
        if (action != null) {
            action.invoke()
            pendingAction = null
        }
    }

    // ---------------- 事件 ----------------
    private fun setupObservers() {
        // On each config update, banners are rebuilt, sports are requested, and menu items are
        // refreshed and scrolled back to the selected one. The indicator is hidden when the menu
        // has one page or fewer.
        ConfigRepository.observeConfig(this) {

            loadBanners()
            viewModel.getSbuSports()
            menuAdapter.refreshItems()
            binding.rvMenu.scrollToPosition(menuAdapter.selectedPosition())
            menuAdapter.updateSelection()

            binding.hIndicator.visibility =
                if (menuAdapter.pageCount() <= 1) GONE else VISIBLE
            updateFireworks()
        }

        viewModel.getAnnouncementLiveData().observe(viewLifecycleOwner) { event ->

            val result = event.getContentIfNotHandled() ?: return@observe
            // Rows are sorted by sort descending, then addTime descending. For example, a row with
            // sort 5 comes before one with sort 2. Only type 1 rows are kept, as "title -
            // message"; null rows give an empty list, which hides the marquee.
            val messages = result.rows
                ?.sortedWith(
                    compareByDescending<Row> { it.sort }
                        .thenByDescending { it.addTime }
                )
                ?.mapNotNull {
                    if (it.type.toInt() == 1) "${it.title} - ${it.message}" else null
                }
                ?: emptyList()

            setupMarquee(messages)
        }

        // A login change rebinds every menu item and then reapplies the selection.
        observeLoginStatus(this) {
            menuAdapter.notifyDataSetChanged()
            menuAdapter.updateSelection()
        }

        // A global refresh reaches the current child only when it is a RefreshablePageFragment;
        // other pages ignore it.
        GlobalEvents.refreshEvent.observe(this) {
            (fragmentNavigator.currentFragment() as? RefreshablePageFragment)?.refresh()
        }

        viewModel.brandNewEventStatus.observe(this) { enabled ->
            updateBetShootWin(enabled)
        }

        viewModel.signActivityEvent.observe(this) { data ->
            updateSignActivity(data)
        }
    }

    private fun setupFirstDepositButton() {
        binding.fbtnFirstDeposit.setOnTouchListener(DragTouchListener())
        binding.fbtnFirstDeposit.setOnClickListener {
            // Relies on hotFragment having been assigned by the HotFragment callback in
            // setupMenuRecycler.
            hotFragment.showFirstDepositDialog(childFragmentManager, true)
        }
    }

    /**
     * Child fragments do not get onHiddenChanged when their parent is hidden, so the state is
     * passed on to the current child page by hand.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.appBarLayout.expandAppBar(false)
            menuAdapter.onHidden()

        }

        fragmentNavigator.currentFragment()?.onHiddenChanged(hidden)
    }

    /**
     * Each resume refreshes user info and the sign activity, which feeds signActivityEvent and so
     * updateSignActivity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo()
        viewModel.querySignActivity()
    }

    /**
     * The cast throws if the fragment is detached or its activity is not a MainTabActivity, so use
     * this only while attached to that activity.
     */
    private val mainTabActivity
        get() = activity as MainTabActivity

    fun getCurrentFragment(): Fragment? = fragmentNavigator.currentFragment()

    private fun setupMenuRecycler() {
        binding.rvMenu.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = menuAdapter
            binding.hIndicator.visibility =
                if (menuAdapter.pageCount() <= 1) GONE else VISIBLE

            // HotFragment is the first page shown, and its instance is kept in hotFragment for the
            // first-deposit button.
            fragmentNavigator.showFragment(
                HotFragment::class.java,
                callback = { fragment, _ ->
                    this@HomeFragment.hotFragment = fragment

                }
            )
            scrollToPosition(menuAdapter.selectedPosition())
            // Snaps the menu item nearest the center into place after a fling.
            LinearSnapHelper().attachToRecyclerView(this)
        }
    }

    /**
     * When scrolling stops, progress is the first visible position modulo 2, so position 3 gives
     * 1.0 and position 4 gives 0.0.
     */
    private fun setupIndicatorScroll() {
        binding.hIndicator.setRatio(0.5f)
        binding.rvMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = binding.rvMenu.layoutManager as LinearLayoutManager
                    binding.hIndicator.setProgress(lm.findFirstVisibleItemPosition().toFloat() % 2)
                }
            }
        })
    }

    // ---------------- Banner ----------------
    private fun loadBanners() {
        // Keeps home-banner images for the selected language that have a non-empty imageName1, and
        // drops hidden ones when hide mode is on. They are ordered by imageSort, then createdAt,
        // both descending.
        val lang = LanguageManager.selectedLanguage(context).code
        val banners = configData()
            ?.imageList
            ?.filter {
                it.imageType == ImageTypes.homeBannerType() &&
                        it.lang == lang &&
                        !(it.imageName1.isNullOrEmpty() || (isHideModeOn() && it.isHidden))
            }
            ?.sortedWith(compareByDescending<ImageItem>{it.imageSort}.thenByDescending { it.createdAt } )

        // Auto play and hand looping are on only with two or more banners; a single banner turns
        // both off.
        val isAutoPlay = (banners?.size ?: 0) > 1

        // With no matching banners this returns early, so the earlier banner data and visibility
        // stay as they were.
        if (banners.isNullOrEmpty()) return

        binding.topBanner.apply {
            setAutoPlayAble(isAutoPlay)
            setHandLoop(isAutoPlay)
            setOnItemClickListener { _, model, _, _ ->
                val image = model as XBannerImage
                val url = image.linkUrl
                // A banner without a link is not clickable; every click with a link is tracked
                // before the page opens.
                if (url.isNullOrEmpty()) return@setOnItemClickListener
                TrackUtil.trackBannerClick("首页", 1, image.imageTitle.toString(), url)
                // Any link containing "sweepstakes" is replaced by the sweepstakes URL for the
                // current user id; other links open in the web page with an empty title.
                if (url.contains("sweepstakes")) {
                    JumpUtil.openUrl(
                        requireContext(),
                        UrlProvider.sweepstakesUrl(requireContext(), UserRepository.userId())
                    )
                } else {
                    JumpUtil.openWeb(requireContext(), url, "")
                }
            }
            // img_banner01 is the placeholder passed to load along with each banner's URL.
            loadImage { _, model, view, _ ->
                (view as ImageView).load(
                    (model as XBannerImage).imageUrl,
                    R.drawable.img_banner01
                )
            }

        }


        val host = configData()?.resServerHost

        val items = banners
            .map {
                LogUtil.d("host:$host url1:$host${it.imageName1}")
                // Each image URL is the config resource host followed by imageName1.
                XBannerImage(
                    imageTitle = "${it.imageText1}" ,
                    imageUrl = "${host}${it.imageName1}",
                    linkUrl = it.appUrl
                )
            }

        if (items.isNotEmpty()) binding.topBanner.visible()

        binding.topBanner.setBannerData(items.toMutableList())

        binding.cvBanner.visible()

    }

    /**
     * Each call builds a new adapter and a horizontal layout manager, so the marquee shows only
     * the latest list. A tap on the strip opens NewsActivity.
     */
    private fun setupMarquee(titleList: List<String>) {
        binding.linMarquee.apply {
            if (titleList.isEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE

                val marqueeAdapter = MarqueeAdapter()
                setOnClickListener {
                    startActivity(Intent(requireActivity(), NewsActivity::class.java))
                }
                binding.rvMarquee.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvMarquee.adapter = marqueeAdapter
                marqueeAdapter.setData(titleList.toMutableList())
                if (titleList.isNotEmpty())
                    binding.rvMarquee.startAutoScroll(false)
                else
                    binding.rvMarquee.stopAutoScroll(true)
            }
        }
    }

    // ---------------- 倒计时/返水 ----------------
    private fun startCountdown(totalSecond: Int, firstDepositDetail: FirstDepositDetail?) {
        // GlobalScope.launch takes lifecycleScope's context, including its Job, so the countdown
        // is a child of that scope and is cancelled with it.
        cancelCountdown()
        startCountJob = GlobalScope.launch(lifecycleScope.coroutineContext) {
            CountDownUtil.countDown(
                this,
                totalSecond,
                {
                    // formatCountdown takes milliseconds, so 90 seconds becomes 90000.
                    binding.tvFirstDeposit.text = TimeUtil.formatCountdown(totalSecond * 1000L)
                },
                { second ->
                    binding.tvFirstDeposit.text = TimeUtil.formatCountdown(second * 1000L)
                },
                { isFinished ->
                    startCountJob = null
                    // Only a finished countdown swaps in the peso icon, shows the limit and
                    // refreshes the HotFragment when it is the current page.
                    if (isFinished) {
                        binding.tvFirstDeposit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_peso_stroke_white, 0, 0, 0
                        )
                        binding.tvFirstDeposit.text =
                            firstDepositDetail?.currentDepositConfig?.limit.toString()
                        (getCurrentFragment() as? HotFragment)?.refreshFirstDeposit()
                    }
                }
            )

        }
    }

    fun showFirstDeposit(firstDepositDetail: FirstDepositDetail) {
        // Any earlier countdown is stopped first, so it cannot overwrite the text for the new
        // status.
        cancelCountdown()
        // Status 0 counts down to expireTime, and 1 shows the deposit limit (null as 0). Statuses 2 to 5 show
        // the cashback amount, with null treated as 0. Any other status hides the button.
        when (firstDepositDetail.userStatus) {
            in 0..1 -> {
                binding.ivFirstDeposit.setImageResource(R.drawable.ic_float_firstcharge)
                if (firstDepositDetail.userStatus == 0) {
                    // Integer division drops the fraction: 125500 ms left gives 125. At zero or
                    // below no countdown starts, and the button is still shown with its existing
                    // text.
                    val second = (firstDepositDetail.expireTime - System.currentTimeMillis()) / 1000
                    if (second > 0) {
                        binding.tvFirstDeposit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_clock_white, 0, 0, 0
                        )
                        startCountdown(second.toInt(), firstDepositDetail)
                    }
                } else {
                    binding.tvFirstDeposit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_peso_stroke_white, 0, 0, 0
                    )
                    binding.tvFirstDeposit.text = (firstDepositDetail.currentDepositConfig?.limit ?: 0).toString()
                }
            }

            in 2..5 -> {
                binding.ivFirstDeposit.setImageResource(R.drawable.ic_float_cashback)
                binding.tvFirstDeposit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_peso_stroke_white, 0, 0, 0
                )
                binding.tvFirstDeposit.text = TextUtil.formatMoney(firstDepositDetail.rewardAmount ?: 0)
            }

            else -> {
                // The early return skips the final VISIBLE, so the button stays hidden.
                binding.fbtnFirstDeposit.visibility = GONE
                return
            }
        }
        binding.fbtnFirstDeposit.visibility = VISIBLE
    }

    // ---------------- betShootWin / fireworks / sign ----------------
    private fun updateBetShootWin(enabled: Boolean) {
        // Shown only when enabled and not closed; listeners are set again on each show. Opening
        // the page requires login, and closing hides it for the rest of this instance.
        if (enabled && !betShootWinClosed) {
            binding.linBetShootWin.apply {
                visibility = VISIBLE
                setOnTouchListener(DragTouchListener())
                setOnClickListener {
                    requireContext().runWithLogin(true) {
                        JumpUtil.openWeb(
                            requireContext(),
                            UrlProvider.betShootWinUrl(),
                            getString(R.string.P169)
                        )
                    }
                }
            }
            binding.ivCloseBetShootWin.setOnClickListener {
                betShootWinClosed = true
                binding.linBetShootWin.visibility = GONE
            }
        }else{
            binding.linBetShootWin.visibility = GONE
        }
    }

    private fun updateFireworks() {
        // Uses the same rules as updateBetShootWin, but enabled comes from the fireworksActivity
        // config flag.
        if (configData()?.fireworksActivity == true && !fireworksClosed) {
            binding.linFloatFirework.apply {
                visibility = VISIBLE
                setOnTouchListener(DragTouchListener())
                setOnClickListener {
                    requireContext().runWithLogin(true) {
                        JumpUtil.openWeb(
                            requireContext(),
                            UrlProvider.fireworksUrl(),
                            getString(R.string.P169)
                        )
                    }
                }
            }
            binding.ivCloseFirework.setOnClickListener {
                fireworksClosed = true
                binding.linFloatFirework.visibility = GONE
            }
        } else {
            binding.linFloatFirework.visibility = GONE
        }
    }

    private fun updateSignActivity(activity: SignActivity?) {
        // Any running timer is stopped first, so an old timer cannot hide a newly shown button.
        binding.fbtnSignActivity.stopTimer()
        if (activity?.activityStatus == 0) {
            binding.fbtnSignActivity.apply {
                visibility = VISIBLE
                setOnTouchListener(DragTouchListener())
                setOnClickListener {
                    // Each click queries the sign activity again; a true result opens the sign-in
                    // page, and false shows a toast.
                    viewModel.querySignActivity { signIn ->
                        if (signIn)
                            JumpUtil.openWeb(requireContext(), UrlProvider.signInUrl(), null, false)
                        else{
                            ToastUtil.showToast(requireContext(), getString(R.string.P921))
                        }
                    }
                }
                setClaimable(activity.checkClaimable())
                // Remaining seconds use integer division like the first-deposit countdown; the
                // timer hides the button when it ends, and nothing starts if no time is left.
                val second = (activity.activityEndTime - System.currentTimeMillis()) / 1000
                if (second > 0)
                    startTimer(second.toInt(), lifecycleScope.coroutineContext) {
                        binding.fbtnSignActivity.visibility = GONE
                    }

            }

        } else {
            binding.fbtnSignActivity.visibility = GONE
        }
    }


    private fun scrollToTop() {
        // Scrolls the menu to the adapter's home position, not to the first item.
        binding.rvMenu.scrollToPosition(menuAdapter.homePosition())
    }

    private fun cancelCountdown() {
        // Clearing the field after cancel lets the next countdown, and the end callback, see no
        // running job.
        startCountJob?.cancel()
        startCountJob = null
    }
}
