/*
 * Keeps the user's language choice as a numeric flag in AppConfig under one key: 1 is English, 2
 * is simplified Chinese and 3 is Indonesian. It turns that flag into a Locale and into a display
 * string. A single lazily built instance wraps the application context and holds a fallback
 * locale, which decides the flag whenever no valid one is stored. saveSelectLanguage stores a flag
 * and then pushes the matching locale into the application resources. setLocal instead returns a
 * new context that carries the locale. onConfigurationChanged resets the fallback to US English
 * before applying the locale both ways.
 */
package com.velverio.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.velverio.common.R;

import java.util.Locale;

public class LanguageManager {

    private static final String TAG = "LanguageManager";

    private final  String PREFERENCE_KEY_LANGUAGE = "language_select";

    //英语
    public static final int ENGLISH_FLAG        = 1;
    //中文
    public static final int SIMPLE_CHINESE_FLAG = 2;
    //印尼语
    public static final int INDONESIA_FLAG      = 3;

    public static final Locale LOCALE_INDONESIA  = new Locale("ID", "in", "");
    //维持默认的语言环境
    private Locale mSystemCurrentLocal = Locale.CHINA;

    private static LanguageManager mInstance;
    private Context mAppContext;
    private AppConfig mAppConfig;


    /**
     * The passed context is used only when getApplicationContext returns null, so the singleton
     * normally holds the application context rather than a short-lived one.
     */
    public static LanguageManager getInstance(Context context){
        if (mInstance == null){
            synchronized (LanguageManager.class){
                if (mInstance == null){
                    Context appContext = context.getApplicationContext();
                    if (appContext == null){
                        appContext = context;
                    }
                    mInstance = new LanguageManager(appContext);
                }
            }
        }
        return mInstance;
    }

    private LanguageManager(Context context){
        mAppContext = context;
        mAppConfig = AppConfig.getInstance(mAppContext);
    }


    public Locale getSystemCurrentLocal() {
        return mSystemCurrentLocal;
    }

    public void setSystemCurrentLocal(Locale systemCurrentLocal) {
        this.mSystemCurrentLocal = systemCurrentLocal;
    }

    /**
     * Any parsed value other than 1, 2 or 3 is replaced using mSystemCurrentLocal, for example
     * stored 5 with fallback zh_CN gives 2, and with any non-Chinese fallback gives 1; if the
     * fallback is null the raw parsed value is returned unchanged.
     */
    public int getSelectLanguageFlag(){
        String configValue = mAppConfig.getConfigValue(PREFERENCE_KEY_LANGUAGE);
        int prefrenceValue = StringUtil.toInt(configValue);
        if (prefrenceValue !=  ENGLISH_FLAG && prefrenceValue != SIMPLE_CHINESE_FLAG
                && prefrenceValue != INDONESIA_FLAG && mSystemCurrentLocal != null) {

                // Only language codes are compared, so any locale whose language is zh, such as
                // zh_TW, also selects simplified Chinese.
                if (Locale.CHINA.getLanguage().equals(mSystemCurrentLocal.getLanguage())) {

                    prefrenceValue = SIMPLE_CHINESE_FLAG;

                } else if (Locale.US.getLanguage().equals(mSystemCurrentLocal.getLanguage())){

                    //如果手机设置首选语言为英文则默认选择英文
                    prefrenceValue = ENGLISH_FLAG;
                }else {
                    prefrenceValue = ENGLISH_FLAG;
                }

        }
        return prefrenceValue;
    }

    /**
     *
     * @return  获取当前语言名称
     */
    public String getSelectLanguageStr(){
        switch (getSelectLanguageFlag()) {
            case ENGLISH_FLAG:
                return mAppContext.getString(R.string.language_en_flag);
            case SIMPLE_CHINESE_FLAG:
                return mAppContext.getString(R.string.language_cn_flag);
            case INDONESIA_FLAG:
                return mAppContext.getString(R.string.language_id_flag);
            // Reached only when the fallback locale is null and the stored flag is not 1, 2 or 3;
            // English is shown then.
            default:
                return mAppContext.getString(R.string.language_en_flag);
        }
    }

    /**
     *
     * @return  返回国际语言对象
     */
    public Locale getSetLanguageLocale(){
        switch (getSelectLanguageFlag()) {
            case ENGLISH_FLAG:
                return Locale.US;
            case SIMPLE_CHINESE_FLAG:
                return Locale.CHINA;
            case INDONESIA_FLAG:
                return LOCALE_INDONESIA;
            default:
                return Locale.US;
        }
    }

    /**
     *
     * @param flag ： 保存当前的国际语言标识
     */
    public void saveSelectLanguage(Context context, int flag){
        // The flag is stored as its decimal string and not checked here; an unknown flag is kept
        // and later resolved through the fallback in getSelectLanguageFlag.
        mAppConfig.setConfigItem(PREFERENCE_KEY_LANGUAGE, String.valueOf(flag));

        setApplicationLanguage(context);
    }
    /**
     * 设置应用语言
     *
     * @param context   上下文
     */
    public Context setLocal(Context context) {
        return updateResources(context, getSetLanguageLocale());
    }

    /**
     * 更新语言资源
     *
     * @param context   上下文
     * @param language  要设置的语言
     * @return          返回一个上下文
     */
    public static Context updateResources(Context context, Locale language) {
        // Changes the process-wide default locale as a side effect, which also affects formatting
        // done anywhere else.
        Locale.setDefault(language);

        Resources res = context.getResources();
        // Working on a copy leaves the passed context's resources untouched; only the returned
        // context resolves resources in the new locale.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(language);
        return context.createConfigurationContext(config);
    }

    /**
     * Mutates the application resources' live configuration and applies it with
     * updateConfiguration, so strings later read from the application context use the chosen
     * language.
     */
    public void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale setLocale = getSetLanguageLocale();
        config.locale = setLocale;
        // On API 24 and above the default LocaleList and default Locale are also replaced; on
        // older versions only config.locale carries the choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(setLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            context.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(setLocale);
        }

        resources.updateConfiguration(config, metrics);
    }

    /**
     * 将系统当前语言环境设为 Locale.US
     */
    public void saveSystemCurrentLanguage() {
        setSystemCurrentLocal(Locale.US);
    }

    /**
     * The fallback is reset first so that an unset flag resolves to English in both later steps;
     * the context setLocal returns is not kept, so that call contributes only its default-locale
     * change.
     */
    public void onConfigurationChanged(Context context){
        saveSystemCurrentLanguage();

        setLocal(context);

        setApplicationLanguage(context);
    }
}
