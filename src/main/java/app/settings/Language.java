/*
 * Lists the app's selectable display languages. Each constant carries a one-entry map from a
 * language tag to that language's name written in the language itself. Most tags are two-letter
 * codes. Indonesian and Hebrew use the older codes "in" and "iw", and the two Chinese entries use
 * hyphenated region tags such as "zh-TW", while their constant names use underscores.
 */
package app.settings;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Language {

    AR(MapsKt.mapOf(TuplesKt.to("ar", "العربية"))),
    EN(MapsKt.mapOf(TuplesKt.to("en", "English"))),
    CS(MapsKt.mapOf(TuplesKt.to("cs", "Čeština"))),
    DA(MapsKt.mapOf(TuplesKt.to("da", "Dansk"))),
    DE(MapsKt.mapOf(TuplesKt.to("de", "Deutsch"))),
    ES(MapsKt.mapOf(TuplesKt.to("es", "Español"))),
    FI(MapsKt.mapOf(TuplesKt.to("fi", "Suomi"))),
    FR(MapsKt.mapOf(TuplesKt.to("fr", "Français"))),
    HI(MapsKt.mapOf(TuplesKt.to("hi", "हिन्दी"))),
    HU(MapsKt.mapOf(TuplesKt.to("hu", "Magyar"))),
    IN(MapsKt.mapOf(TuplesKt.to("in", "Bahasa Indonesia"))),
    IT(MapsKt.mapOf(TuplesKt.to("it", "Italiano"))),
    IW(MapsKt.mapOf(TuplesKt.to("iw", "עברית"))),
    JA(MapsKt.mapOf(TuplesKt.to("ja", "日本語"))),
    KO(MapsKt.mapOf(TuplesKt.to("ko", "한국어"))),
    NL(MapsKt.mapOf(TuplesKt.to("nl", "Nederlands"))),
    NO(MapsKt.mapOf(TuplesKt.to("no", "Norsk"))),
    PL(MapsKt.mapOf(TuplesKt.to("pl", "Polski"))),
    PT(MapsKt.mapOf(TuplesKt.to("pt", "Português"))),
    RO(MapsKt.mapOf(TuplesKt.to("ro", "Română"))),
    RU(MapsKt.mapOf(TuplesKt.to("ru", "Русский"))),
    SV(MapsKt.mapOf(TuplesKt.to("sv", "Svenska"))),
    TH(MapsKt.mapOf(TuplesKt.to("th", "ไทย"))),
    TR(MapsKt.mapOf(TuplesKt.to("tr", "Türkçe"))),
    UK(MapsKt.mapOf(TuplesKt.to("uk", "Українська"))),
    ZH_TW(MapsKt.mapOf(TuplesKt.to("zh-TW", "繁體中文"))),
    ZH_CN(MapsKt.mapOf(TuplesKt.to("zh-CN", "简体中文 (中国)")));

    /**
     * Built from values(), so the entries follow declaration order: AR first, then EN, then the
     * others alphabetically by tag.
     */
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    private final Map info;

    Language(Map info){
        this.info = info;
    }

    /**
     * Returns the constant's own map, so callers read the tag as its only key and the native name
     * as that key's value.
     */
    public final Map getInfo() {
        return info;
    }
}
