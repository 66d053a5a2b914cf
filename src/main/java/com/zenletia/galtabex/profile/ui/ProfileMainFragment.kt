/*
 * Shows a user profile screen and sends each row tap to an editor: an activity started for a
 * result, a dialog fragment, or a search fragment that replaces the activity content. Profile data
 * flows from ProfileViewModel through userEntityLiveData into the observer set in delayInit, which
 * fills the text rows, red badge markers and up to three objective tags. delayInit and initEvents
 * look views up with requireView, so they need the view to exist already. Results from the
 * nickname and objective editors come back through onActivityResult and trigger a view-model
 * refresh, which redraws the page through the same observer. When the view model reports a
 * challenge push, the page opens the college search at once and later finishes the activity with
 * the callback from finishLiveData.
 */
package com.zenletia.galtabex.profile.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.getDrawableCompat
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.isNullOrEmpty
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.AnalyticsParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.nickname.RenameNickNameActivity
import com.zenletia.galtabex.accountSetting.AccountSettingActivity
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.objective.view.EditObjectiveActivity
import com.zenletia.galtabex.profile.model.UserEntity
import com.zenletia.galtabex.profile.vm.ProfileViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.webview.KcWebChromeClient

class ProfileMainFragment : AbsFragment<ProfileViewModel>() {

    // 埋点页面名称
    private val pageName = "profile"
    /**
     * Used both as the label in every analytics event here and as the page's display name in
     * initPageInfo.
     */
    private val title = "我的资料"

    /**
     * Wires the row click listeners, so it must run after the view is created; delayInit calls it
     * after requesting user info.
     */
    private fun initEvents() {
        requireView().findViewById<LinearLayout>(R.id.nicknameViewGroup).setOnClickListener {
            onUmengEvent("Name_Click", AnalyticsParams.buildParams(title, pageName = pageName))
            EventTracker.trackEvent(pageInfo?.pageInfo(), AppEvent.nickNameClick, null)
            var intent = Intent(activity, RenameNickNameActivity::class.java)
            // The distinct request code is what lets onActivityResult tell this result apart from
            // the objective editor's.
            startActivityForResult(intent, NICKNAME_REQUEST_CODE)
        }
        requireView().findViewById<LinearLayout>(R.id.gradeViewGroup).setOnClickListener {
            EventTracker.trackEvent(pageInfo?.pageInfo(), AppEvent.gradeClick, null)
            onUmengEvent("Grade_Click", AnalyticsParams.buildParams(title, pageName = pageName))
            ProfileGradeSelectFragment()
                    .show(childFragmentManager,
                            ProfileGradeSelectFragment::class.java.name)
        }
        val userIconViewGroup = requireView().findViewById<LinearLayout>(R.id.userIconViewGroup)
        userIconViewGroup.setFilterClickListener {
            // Each tap starts a fresh load and observes it with the fragment as owner; the picker
            // opens only when the returned list has entries, and a null data field shows nothing.
            viewModel.loadHeadImageListData().observe(this@ProfileMainFragment, Observer { headInfo ->
                headInfo.data?.let {
                    if (it.list.isNotEmpty()) {
                        ProfileSelectUserIconFragment().apply {
                            // The picker receives the whole head-image payload as a Serializable
                            // under the key "headInfo".
                            arguments = Bundle().apply { putSerializable("headInfo", headInfo.data) }
                        }.show(childFragmentManager, ProfileSelectUserIconFragment::class.java.name)
                    }
                }
            })
            // This is a hard cast, so the host activity must implement PageInfoProvider. onStart
            // and onStop rely on the same cast.
            EventTracker.trackEvent((activity as PageInfoProvider).pageInfo(), AppEvent.portraitClick)
        }

        requireView().findViewById<LinearLayout>(R.id.collegeViewGroup).setOnClickListener { openCollegePage() }
        requireView().findViewById<LinearLayout>(R.id.majorViewGroup).setOnClickListener {
            // A missing user entity still opens the search, with a null major name.
            viewModel.userEntityLiveData.value.let {
                val majorName = it?.majorName
                onUmengEvent("Filed_Click", AnalyticsParams.buildParams(title, pageName = pageName))
                EventTracker.trackEvent(pageInfo?.pageInfo(), AppEvent.majorClick, null)
                // Replacing android.R.id.content in the parent manager covers this page, and the
                // back-stack entry named after this class lets Back return here.
                parentFragmentManager.beginTransaction()
                        .replace(android.R.id.content,
                                MajorSearchFragment.newInstance(majorName),
                                MajorSearchFragment::class.java.name)
                        .addToBackStack(ProfileMainFragment::class.java.name)
                        .commit()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.objectivesViewGroup).setOnClickListener {
            onUmengEvent("Object_Click", AnalyticsParams.buildParams(title, pageName = pageName))
            EventTracker.trackEvent(pageInfo?.pageInfo(), AppEvent.testIntentionClick, null)
            var intent = Intent(activity, EditObjectiveActivity::class.java)
            // Passes the current objectives so the editor can preselect them; a null entity or
            // list becomes an empty ArrayList.
            intent.putStringArrayListExtra("selected_objective", ArrayList((viewModel.userEntityLiveData.value?.objectives
                    ?: emptyList<String>()).toList()))
            startActivityForResult(intent, OBJECTIVE_REQUEST_CODE)
        }

        requireView().findViewById<LinearLayout>(R.id.accountViewGroup).setOnClickListener {
            AppUtils.startActivity(activity, AccountSettingActivity::class.java)
            onUmengEvent("Account_Click", AnalyticsParams.buildParams(title, pageName = pageName))
            EventTracker.trackEvent(pageInfo?.pageInfo(), AppEvent.myAccountClick, null)
        }

        // Coming from a challenge push skips the profile and jumps straight to college search,
        // whose choice later ends the activity through challengePushCallback.
        if (viewModel.isFromChallengePush()) {
            openCollegePage()
        }
    }

    private fun openCollegePage() {
        viewModel.userEntityLiveData.value.let {
            val collegeName = it?.collegeName
            onUmengEvent("College_Click", AnalyticsParams.buildParams(title, pageName = pageName))
            EventTracker.trackEvent(pageInfo?.pageInfo(), AppEvent.CollegeClick, null)
            parentFragmentManager.beginTransaction()
                    .replace(android.R.id.content,
                            CollegeSearchFragment.newInstance(collegeName),
                            CollegeSearchFragment::class.java.name)
                    .addToBackStack(ProfileMainFragment::class.java.name)
                    .commit()
        }
    }

    /**
     * Set once in onCreate; stays null when the host activity is not a PageInfoProvider.
     */
    var pageInfo: PageInfoProvider? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPageInfo()
    }

    private fun initPageInfo() {
        // This is a soft cast. If the host is not a PageInfoProvider, the tracking calls that use
        // pageInfo get null page info.
        pageInfo = activity as? PageInfoProvider

        // Writes this page's names into the provider's shared page info, so later tracking calls
        // report them.
        pageInfo?.pageInfo()?.pageCHSName = title
        pageInfo?.pageInfo()?.pageName = PageNameRegistry.getPageName(ProfileMainFragment::class.java)
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(activity as PageInfoProvider, AppEvent.myProfilePageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(activity as PageInfoProvider, AppEvent.myProfilePageview)
    }

    /**
     * The caller's listener is ignored; retrying always shows the loading page and reloads user
     * info, whose result reaches the userEntityLiveData observer.
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            viewModel.loadUserInfo()
        }, errorMsgs, errorImgRes)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.loadUserInfo()
        initEvents()
        // A value on finishLiveData is the signal to return the callback to the launching page.
        viewModel.finishLiveData.observe(this, Observer { callback ->
            challengePushCallback(callback)
        })
        viewModel.userEntityLiveData.observe(this, Observer {
            // Null emissions leave every field as it was.
            if (it == null) {
                return@Observer
            }
            var userIconExist = it.isUserIconExist()
            // Without an icon the image view keeps whatever it already shows; only the badge on
            // the title reflects the missing icon.
            if (userIconExist) {
                var userIcon = requireView().findViewById<ImageView>(R.id.user_icon)
                userIcon.loadImage(it.avatarUrl)
            }
            // Each badge is a red marker shown when the field is missing, so the user sees which
            // rows still need filling.
            updateBadgeDrawable(requireView().findViewById(R.id.userIconTitleTextView), !it.isUserIconExist())
            requireView().findViewById<TextView>(R.id.nickNameTextView).text = it.nickName
            updateBadgeDrawable(requireView().findViewById(R.id.gradeTitleTextView), it.isGradeNotExist())
            requireView().findViewById<TextView>(R.id.gradeTextView).text = it.gradeIdName
            updateBadgeDrawable(requireView().findViewById(R.id.collegeTitleTextView), it.collegeName.isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.collegeTextView).text = it.collegeName
            updateBadgeDrawable(requireView().findViewById(R.id.majorTitleTextView), it.majorName.isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.majorTextView).text = it.majorName
            // Clearing the grid before addObjectiveItems keeps repeated emissions from stacking
            // duplicate tags.
            requireView().findViewById<GridLayout>(R.id.objectivesGridLayout).removeAllViews()
            updateBadgeDrawable(requireView().findViewById(R.id.objectiveTitleTextView), it.objectiveId.isNullOrEmpty())
            val objectiveTextView = requireView().findViewById<TextView>(R.id.objectiveTextView)
            // The placeholder text shows only when there is no objective id; otherwise the text is
            // cleared and the tags in the grid carry the names.
            if (it.objectiveId.isNullOrEmpty()) {
                objectiveTextView.text = "未选择"
            } else {
                objectiveTextView.text = null
            }
            addObjectiveItems(it)
        })

        // Set once at init from the stored preference, so it is not refreshed when that preference
        // changes while this page is alive.
        requireView().findViewById<TextView>(R.id.accountSetupTextView).text =
                if (AppPrefs.isLoginPasswordRequired()) resources.getString(R.string.no_password) else ""
        viewModel.loadingState.observe(this, Observer { })
        onUmengEvent("Profile_edit_View", AnalyticsParams.buildParams(title, pageName = pageName))
    }

    /**
     * Does nothing outside the challenge-push flow, so finishLiveData emissions in the normal
     * profile flow leave the activity open.
     */
    fun challengePushCallback(callback: String) {
        //来自挑战推送时，关闭activity并带回callback。
        if (viewModel.isFromChallengePush()) {
            val intent = Intent()
            // The callback string goes back under KcWebChromeClient.signInCallbackKey with
            // RESULT_OK, and the activity then finishes.
            intent.putExtra(KcWebChromeClient.signInCallbackKey, callback)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    private fun addObjectiveItems(userEntity: UserEntity?) {
        // A null objectiveId falls back to the raw objectives list, or to an empty list; any
        // non-null id, even an empty one, is resolved to names through ObjectiveManager.
        val objectiveNames = if (userEntity?.objectiveId == null)
            ArrayList<String>(userEntity?.objectives ?: emptyList())
        else
            ArrayList(ObjectiveManager.getObjectiveNamesByWsType(userEntity.objectiveId!!))
        val gridLayout = requireView().findViewById<GridLayout>(R.id.objectivesGridLayout)

        val columnCount = gridLayout.columnCount

        // Iterates over a copy so removing entries from objectiveNames does not disturb the loop;
        // every "other" entry is dropped.
        objectiveNames.toList().forEach { name ->
            if (name == OTHER_LABEL){
                objectiveNames.remove(name)
            }
        }

        objectiveNames.forEachIndexed { index, item ->
            val layout = layoutInflater.inflate(R.layout.objectvies_item, gridLayout, false) as LinearLayout
            val underLine = layout.findViewById<View>(R.id.vl)
            when {
                // The first tag has its divider view hidden, so dividers appear only between tags.
                index == 0 -> {
                    underLine.visibility = View.GONE
                }
                // 最多显示三项
                index>2 -> {
                    // This return leaves addObjectiveItems entirely, not just this item, so at
                    // most three tags (indices 0 to 2) are added; the layout inflated for index 3
                    // is never attached.
                    return
                }
            }
            val tagTextView = layout.findViewById<TextView>(R.id.tv_object)

            tagTextView.text = item
            // The cast holds because inflating with gridLayout as parent but without attaching
            // yields GridLayout.LayoutParams.
            val layoutParams = layout.layoutParams as GridLayout.LayoutParams
            // Places tags column by column with equal weight; with three columns, indices 0, 1 and
            // 2 land in columns 0, 1 and 2.
            layoutParams.columnSpec = GridLayout.spec(index % columnCount, 1f)
            gridLayout.addView(layout)
        }
    }

    /**
     * Only the end drawable changes; the other three compound drawables are read back and set
     * again so they are kept.
     */
    private fun updateBadgeDrawable(target: TextView, showMark: Boolean) {
        val endDrawable: Drawable? = if (showMark) {
            getDrawableCompat(R.drawable.badge_red)
        } else {
            null
        }
        val compoundDrawables = target.compoundDrawables
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawables[0], compoundDrawables[1],
                endDrawable,
                compoundDrawables[3])
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A nickname result updates the nickname and an objective result reloads user info.
        // Cancelled or other results change nothing.
        if (requestCode == NICKNAME_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A saved nickname is handed to the view model, and the observer redraws the row
                // from the updated entity.
                viewModel.onNickNameUpdate()
            }
        } else if (requestCode == OBJECTIVE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Objectives are reloaded in full rather than patched, so the grid is rebuilt from
                // server data.
                viewModel.loadUserInfo()
            }
        }
    }

    companion object {
        private const val NICKNAME_REQUEST_CODE = 36805
        private const val OBJECTIVE_REQUEST_CODE = 14470
        /**
         * Objective names equal to this label are never shown as tags in the grid.
         */
        const val OTHER_LABEL = "其他"
    }

    override fun getContentId(): Int = R.layout.profile_main_fragment

    /**
     * The view model comes from FragmentViewModels.createFragmentActivityViewModel with this
     * fragment passed in, and loads, challenge-push state and results all go through this one
     * instance.
     */
    override fun createViewModel(): ProfileViewModel =
            FragmentViewModels.createFragmentActivityViewModel(this, ProfileViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
