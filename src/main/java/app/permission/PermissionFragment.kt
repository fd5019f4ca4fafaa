/*
 * Base fragment that runs storage-dependent actions only once the needed read permissions are
 * held. requestPermissionFor performs an action at once when permissions are granted. Otherwise it
 * saves the action id in the main activity's ActionsHelper and shows an explanation dialog.
 * requestPermissionAndStart asks for permissions through EasyPermissions under request code 2025.
 * When they are already granted, it hands off to handleCacheAction, which replays the saved id.
 * The saved id is the only state carried across the permission round trip, so it must be stored
 * before any request; -1 there means nothing is pending.
 */
package app.permission

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import app.actions.ActionsHelper
import app.base.BaseFragment
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.appinfo.PrefsUtils
import app.listener.DialogDismissListener
import logging.AppLog
import app.privacy.PrivacyHelper
import text.StringUtils
import com.belvetro.imagetojpg.MainActivity
import com.belvetro.imagetojpg.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class PermissionFragment : BaseFragment() {

    /**
     * Shows EasyPermissions' app-settings dialog with numbered steps, for when permissions can
     * only be granted from the system settings page.
     */
    final override fun showPermissionRationale() {
        val title = StringUtils.format(
            getResources().getString(R.string.permission_request_explanation_total),
            "需要访问您的手机读SD卡权限和写SD卡权限"
        )
        val negativeButtonText = getString(R.string.cancel)

        val instruction = "1. 打开设置\n2. 点击权限\n3. 开启“不允许”列表中的权限\n"
        AppSettingsDialog.Builder(this)
            .setRationale(instruction)
            .setTitle(title)
            .setPositiveButton("打开设置")
            .setNegativeButton(negativeButtonText)
            .build()
            .show()
    }

    /**
     * Replays the action saved by requestPermissionFor. It does nothing while permissions are
     * still missing and only logs when the saved id is -1. The id is not cleared afterwards.
     */
    final override fun handleCacheAction() {
        if (!hasStoragePermissions()) {
            return
        }
        val actionsHelper: ActionsHelper = getActionsHelper()
        val actionId: Int = actionsHelper.actionId
        if (actionId != -1) {
            actionsHelper.perform(actionId)
        } else {
            AppLog.warn("ActionsHelper handleCacheAction failed.")
        }
    }

    /**
     * Works only inside MainActivity, whose navigationState holds the pending action id; any other
     * host activity throws.
     */
    fun getActionsHelper(): ActionsHelper {
        if (getActivity() !is MainActivity) {
            throw RuntimeException("Most call from main activity.")
        }
        val mainActivity = getActivity() as MainActivity
        return mainActivity.navigationState
    }

    /**
     * Picks the permission set by API level: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from API 33,
     * the legacy external-storage pair below that. Every permission in the set must be granted.
     * For example, on API 34 with images granted but video denied, the loop returns false. Below
     * API 23 it returns true without checking.
     */
    fun hasStoragePermissions(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val perms: Array<String> =
            if (sdkInt >= 34) {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            } else if (sdkInt >= 33) {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            } else {
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        val context: Context? = requireContext()
        if (perms.isEmpty()) {
            AppLog.warn("hasPermissions check 0 permissions.")
        } else {
            if (sdkInt >= 23) {
                if (context == null) {
                    throw IllegalArgumentException("Can't check permissions for null context")
                }
                for (perm in perms) {
                    // 0 is PackageManager.PERMISSION_GRANTED; any other result fails the whole
                    // check.
                    if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                        return false
                    }
                }
                return true
            }
            Log.w("AndroidUtils", "hasPermissions: API version < M, returning true by default")
        }
        return true
    }

    fun ensureResources() {
        getResources()
    }

    /**
     * Returns true when it has just shown the privacy dialog and false when the user already
     * agreed. A missing privacy_agree key reads as false, so the dialog appears until agreement is
     * stored.
     */
    fun showPrivacyDialogIfNeeded(): Boolean {
        val context = requireContext()
        val sharedPreferences = context.getSharedPreferences(PrefsUtils.getPrefsName(context), Context.MODE_PRIVATE)
        val agreed = sharedPreferences.getBoolean("privacy_agree", false)
        if (!agreed) {
            PrivacyHelper(3, requireActivity()).show()
            return true
        }
        return false
    }

    fun requestPermissionFor(actionId: Int) {
        if (hasStoragePermissions()) {
            getActionsHelper().perform(actionId)
        } else {
            // The id must be saved before the dialog, because once permissions are granted
            // handleCacheAction reads it back from this shared helper.
            getActionsHelper().actionId = actionId
            val context: Context = requireActivity()
            val positiveListener = DialogClickListener(0, this)
            val resources = context.resources
            val title = StringUtils.format(
                resources.getString(R.string.permission_request_explanation_total),
                "需要访问您的手机读SD卡权限和写SD卡权限"
            )
            context.resources
            val builder = AlertDialogBuilder(context, 0)
            builder.setTitle(title)
            builder.setMessage("手机读SD卡权限和写SD卡权限将被用于读取相册图片视频和保存生成的GIF、PDF和图片")
            builder.setPositiveButton(android.R.string.ok, positiveListener)
            builder.setNegativeButton(R.string.cancel, DialogDismissListener(0))
            builder.show()
        }
    }

    /**
     * EasyPermissions can call this again once every permission requested with code 2025 is
     * granted, so the annotation value must stay equal to requestCode below. On that second call
     * hasStoragePermissions is true, and control goes straight to handleCacheAction.
     */
    @AfterPermissionGranted(2025)
    fun requestPermissionAndStart() {
        AppLog.debug("requestPermissionAndStart: ---------")
        if (hasStoragePermissions()) {
            handleCacheAction()
        } else {
            val perms: Array<String> =
                if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO"
                    )
                } else {
                    arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                }
            ensureResources()
            if (perms.isNotEmpty() && !TextUtils.isEmpty(
                    "手机读SD卡权限和写SD卡权限将被用于读取相册图片视频和保存生成的GIF、PDF和图片"
                )
            ) {
                val requestCode = 2025
                AppLog.debug("startRequestPermissions requestCode: $requestCode")
                EasyPermissions.requestPermissions(
                    this,
                    "手机读SD卡权限和写SD卡权限将被用于读取相册图片视频和保存生成的GIF、PDF和图片",
                    requestCode,
                    *perms
                )
            } else {
                AppLog.error(
                    "startRequestPermissions failed: permissions are empty or message is empty."
                )
            }
        }
    }
}
