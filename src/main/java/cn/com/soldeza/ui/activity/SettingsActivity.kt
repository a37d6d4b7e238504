/*
 * Builds the settings screen: initData fills the row labels from string arrays using saved
 * indices, and initViews attaches a listener to each row. Most rows share one listener class that
 * picks an action from an integer code and calls private companion helpers, which open a
 * bottom-sheet option list, a feedback email, the app store or the privacy page. The version row
 * opens a dialog whose check button fetches the latest version name on the IO dispatcher, compares
 * it with the installed one, and either shows a toast or opens the store. The two lateinit arrays
 * are assigned in initData, so nothing may read them before that call.
 */
package cn.com.soldeza.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SettingsAdapter
import app.base.BaseActivity
import app.base.ClickSettingsBean
import app.ui.callback.SettingsOptionLambda
import app.util.AppUtils
import net.dorrarel.VersionLambda
import cn.com.soldeza.R
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * @Description: 主要用于实现Settings 页面的基础功能
 */
@SuppressLint("InflateParams")
class SettingsActivity : BaseActivity() {

  /**
   * Assigned in initData. Reading either array before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var darkArray: Array<String>
  private lateinit var languageArray: Array<String>
  /**
   * SPUtils getInt without a default returns -1 for a missing key, so an unset preference maps to
   * entry 0, while a stored 2 stays 2. The value is read once, when the activity is constructed,
   * so values saved later are not seen by this instance.
   */
  private var darkIndex: Int = if (SPUtils.getInstance().getInt("dark") == -1) {
    0
  } else {
    SPUtils.getInstance().getInt("dark")
  }
  private var languageIndex: Int = if (SPUtils.getInstance().getInt("language") == -1) {
    0
  } else {
    SPUtils.getInstance().getInt("language")
  }


  /**
   * These helpers are private to the companion, so they take the activity as an argument, and the
   * nested listener classes pass in the reference they hold.
   */
  companion object {
    /**
     * 使用邮件发送反馈
     */
    private fun sendFeedbackEmail(activity: SettingsActivity, subject: String) {
      val appPackageName: String = AppUtils.getApp().packageName
      // The label falls back to an empty string both when the package name is empty and when the
      // package lookup throws NameNotFoundException, so the email body is still built.
      val appLabel: String = if (StringUtils.isEmpty(appPackageName)) {
        ""
      } else {
        try {
          val packageManager = AppUtils.getApp().packageManager
          val packageInfo =
            packageManager.getPackageInfo(appPackageName, 0)
          packageInfo?.applicationInfo?.loadLabel(packageManager)?.toString() ?: ""

        } catch (e: PackageManager.NameNotFoundException) {
          e.printStackTrace()
          ""
        }
      }
      val versionName = AppUtils.getAppVersionName()
      // The body holds the app label and version, the device manufacturer and the model, and the
      // Android release. The regex \s* removes every whitespace run from the model, so "AB 12"
      // becomes "AB12".
      val emailContent =
        "\n APP：$appLabel $versionName \n ${activity.resources.getString(R.string.tfy_settings_phone_version)}：${Build.MANUFACTURER} ${Build.MODEL?.trim()?.replace(Regex("\\s*"), "") ?: ""} \n Android: ${Build.VERSION.RELEASE}"
      /**
       * 创建 Intent 对象
       */
      val emailIntent = Intent(Intent.ACTION_SENDTO)
      /**
       * 设置数据
       */
      emailIntent.data = Uri.parse("mailto:")
      /**
       * 设置发送到邮箱
       */
      emailIntent.putExtra(
        Intent.EXTRA_EMAIL, arrayOf(
          "devteam@mail.example"
        )
      )
      /**
       * 设置主题
       */
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
      /**
       * 设置正文
       */
      emailIntent.putExtra(Intent.EXTRA_TEXT, emailContent)

      /**
       * 使用系统现有的 Mail App 之类的软件启动
       */
      try {
        // startActivity throws ActivityNotFoundException when no app handles the intent. That case
        // gets its own toast, and any other exception gets a generic one.
        activity.startActivity(emailIntent)
      } catch (e: ActivityNotFoundException) {
        ToastUtils.showShort("No mail app found!!!")
      } catch (e: Exception) {
        ToastUtils.showShort("Unexpected Error!!!")
      }
    }

    /**
     * 打开应用市场
     */
    private fun openAppStore(activity: SettingsActivity, context: Context) {
      // The market scheme is tried first. If starting it throws, for example because no store app
      // handles it, the same package id is opened as a web URL instead.
      try {
        // 第一：直接跳转到应用市场
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
      } catch (e: Exception) {
        e.printStackTrace()
        // 第二：未安装应用市场，使用浏览器跳转到应用市场
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
      }

    }


    /**
     * 开启选项对话框
     */
    private fun showOptionsDialog(activity: SettingsActivity, options: String, arrayRes: Int) {
      // The layout is inflated with a null root because the BottomSheetDialog becomes its parent
      // through setContentView.
      val layout =
        activity.layoutInflater.inflate(R.layout.dialog_settings_list, null)

      val dialog = BottomSheetDialog(activity)

      val dialogTitleText = layout.findViewById<TextView>(R.id.tfy_settings_dialog_text)
      // Only the exact string "language" selects the language title, and every other options value
      // shows the dark-mode title.
      dialogTitleText.text = if (options == "language") {
        activity.resources.getString(R.string.tfy_settings_language_select)
      } else {
        activity.resources.getString(R.string.tfy_settings_dark)
      }

      val settingsList = layout.findViewById<RecyclerView>(R.id.tfy_settings_list)
      // The same options key goes to the adapter and to the click callback, so both know which
      // preference the list is for.
      val adapter = SettingsAdapter(options)
      settingsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
      settingsList.adapter = adapter
      val stringArray = activity.resources.getStringArray(arrayRes)
      // Each array string is wrapped in a ClickSettingsBean in array order, so list positions
      // match the indices of arrayRes.
      val items = mutableListOf<ClickSettingsBean>().apply {
        for (item in stringArray) {
          add(ClickSettingsBean(item))
        }
      }
      adapter.setNewOptionItems(items)
      // 设置回调函数，传入Dialog对象
      adapter.setOnItemClickListener(SettingsOptionLambda(activity, options, stringArray, dialog))

      dialog.setContentView(layout)
      dialog.show()
    }
  }

  override fun initData(savedInstanceState: Bundle?) {

    // The arrays must be loaded before the lines below, which index them with darkIndex and
    // languageIndex.
    languageArray = resources.getStringArray(R.array.languages)
    darkArray = resources.getStringArray(R.array.darkMode)

    findViewById<ImageView>(R.id.tfy_layout_back).drawable.setTint(
      resources.getColor(
        R.color.tfy_color_dark
      )
    )
    findViewById<TextView>(R.id.tfy_settings_language_text).text =
      languageArray[languageIndex]
    findViewById<TextView>(R.id.tfy_settings_dark_text).text =
      darkArray[darkIndex]
    // The path is only built by string concatenation, and the directory is not checked or created
    // here.
    findViewById<TextView>(R.id.tfy_settings_path).text = PathUtils.getExternalStoragePath() + "/TFYDownload"
    // Only the localized label goes through %s, and the version is appended after the colon, so
    // "Version" and "1.2" give "Version:1.2".
    findViewById<TextView>(R.id.tfy_settings_version_text).text =
      String.format(
        "%s:${AppUtils.getAppVersionName()}",
        resources
          .getString(
            R.string.tfy_settings_version
          )
      )
    findViewById<TextView>(R.id.tfy_layout_title).text =
      resources
        .getString(
          R.string.tfy_settings
        )

  }

  override fun getLayoutId(): Int = R.layout.activity_settings

  /**
   * The codes map as follows: 0 opens the external profile link, 1 the dark-mode list, 2 the
   * language list, 3 the bug email, 4 the feature-request email, 5 the privacy page and 6 closes
   * the screen. The file row gets a no-op listener.
   */
  override fun initViews() {
    findViewById<RelativeLayout>(R.id.tfy_settings_version).setOnClickListener(PersonalDialogClickListener(this))
    findViewById<RelativeLayout>(R.id.tfy_settings_twitter).setOnClickListener(SettingsMenuClickListener(0, this))
    findViewById<RelativeLayout>(R.id.tfy_settings_file).setOnClickListener(EmptyClickListener())
    findViewById<RelativeLayout>(R.id.tfy_settings_dark).setOnClickListener(SettingsMenuClickListener(1, this))
    findViewById<RelativeLayout>(R.id.tfy_settings_language).setOnClickListener(SettingsMenuClickListener(2, this))
    findViewById<RelativeLayout>(R.id.tfy_settings_feedback).setOnClickListener(SettingsMenuClickListener(3, this))
    findViewById<RelativeLayout>(R.id.tfy_settings_faq).setOnClickListener(SettingsMenuClickListener(4, this))
    findViewById<RelativeLayout>(R.id.tfy_settings_privacy_policy).setOnClickListener(SettingsMenuClickListener(5, this))
    findViewById<ImageView>(R.id.tfy_layout_back).setOnClickListener(SettingsMenuClickListener(6, this))
  }

  /**
   * menuItem is fixed when the listener is created, and it alone chooses the branch in onClick.
   */
  class SettingsMenuClickListener(private val menuItem: Int, private val activity: SettingsActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
      when (menuItem) {
        0 -> {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleDevTeam"))
          activity.startActivity(intent)
        }
        1 -> {
          showOptionsDialog(activity, "dark", R.array.darkMode)
        }
        2 -> {
          showOptionsDialog(activity, "language", R.array.languages)
        }
        3 -> {
          // 邮件反馈应用存在的 BUG
          val subject = activity
            .resources
            .getString(
              R.string.tfy_settings_app_feedback_email
            )
          sendFeedbackEmail(activity, subject)
        }
        4 -> {
          // 邮件反馈添加所需要的功能
          val subject = activity
            .resources
            .getString(
              R.string.tfy_settings_add_demand_email
            )
          sendFeedbackEmail(activity, subject)
        }
        5 -> {
          activity.startActivity(Intent(activity, PrivacyWebActivity::class.java))
        }
        6 -> {
          activity.finish()
        }
        else -> throw NullPointerException()
      }
    }
  }

  class PersonalDialogClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    /**
     * The spinner replaces the check button while the request runs, and both are restored on
     * success and on failure.
     */
    class CheckUpdateClickListener(
      private val activity: SettingsActivity,
      private val bar: ProgressBar,
      private val check: TextView
    ) : View.OnClickListener {
      override fun onClick(view: View) {
        bar.visibility = View.VISIBLE
        check.visibility = View.GONE

        // The coroutine is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed. It starts on Main, so the view changes after withContext happen on the main
        // thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
          try {
            // 获取最新数据
            val name = AppUtils.getApp().packageName
            // VersionLambda is cast to a suspend block and run on the IO dispatcher, and the
            // resulting string is the remote version name.
            val version = withContext(Dispatchers.IO, VersionLambda(name, null) as suspend CoroutineScope.() -> String)
            bar.visibility = View.GONE
            check.visibility = View.VISIBLE
            // 获取本地 Apk 信息，然后对比版本
            if (version == AppUtils.getAppVersionName()) {
              ToastUtils.showShort(
                activity
                  .resources
                  .getString(
                    R.string.tfy_settings_check_success
                  )
              )
            } else {
              openAppStore(activity, activity)
            }
          } catch (e: Exception) {
            // Any exception from the fetch lands here. The button is shown again with the failure
            // text, and it still has its listener, so the user can tap it to retry.
            bar.visibility = View.GONE
            check.visibility = View.VISIBLE
            check.text = activity
              .resources
              .getString(
                R.string.tfy_settings_check_failure
              )
          }
        }

      }
    }

    /**
     * 当前版本号点击弹出的Dialog
     */
    override fun onClick(view: View) {
      // Each tap inflates a new layout and creates a new dialog, so no view state carries over
      // from an earlier dialog.
      val layout = activity.layoutInflater.inflate(R.layout.dialog_settings_personal, null)
      val dialog = BottomSheetDialog(activity)
      val version = layout.findViewById<TextView>(R.id.tfy_settings_version)
      val check = layout.findViewById<TextView>(R.id.tfy_check_updates)
      val bar = layout.findViewById<ProgressBar>(R.id.tfy_updates_loading)
      version.text = AppUtils.getAppVersionName()
      check.setOnClickListener(CheckUpdateClickListener(activity, bar, check))
      dialog.setContentView(layout)
      dialog.show()
    }
  }

  /**
   * Attached to the file row so that taps on it are handled without doing anything.
   */
  class EmptyClickListener : View.OnClickListener{
    override fun onClick(view: View) {
      // 点击后不做任何处理
    }
  }
}
