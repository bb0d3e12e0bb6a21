package app.settings;

import java.util.Map;

import pairs.Pairs;

import maps.Maps;

import enums.EnumEntries;
import enums.EnumEntriesHelper;

public enum Language {

    /**
     * Each entry maps one language tag to that language's own name. "iw" and "in" are Java's older
     * codes for Hebrew and Indonesian, so "he" or "id" will not match. The Chinese tags use a
     * hyphen, not an underscore.
     */
    AR(Maps.mapOf(Pairs.of("ar", "العربية"))),
    EN(Maps.mapOf(Pairs.of("en", "English"))),
    CS(Maps.mapOf(Pairs.of("cs", "Čeština"))),
    DA(Maps.mapOf(Pairs.of("da", "Dansk"))),
    DE(Maps.mapOf(Pairs.of("de", "Deutsch"))),
    ES(Maps.mapOf(Pairs.of("es", "Español"))),
    FI(Maps.mapOf(Pairs.of("fi", "Suomi"))),
    FR(Maps.mapOf(Pairs.of("fr", "Français"))),
    HI(Maps.mapOf(Pairs.of("hi", "हिन्दी"))),
    HU(Maps.mapOf(Pairs.of("hu", "Magyar"))),
    IN(Maps.mapOf(Pairs.of("in", "Bahasa Indonesia"))),
    IT(Maps.mapOf(Pairs.of("it", "Italiano"))),
    IW(Maps.mapOf(Pairs.of("iw", "עברית"))),
    JA(Maps.mapOf(Pairs.of("ja", "日本語"))),
    KO(Maps.mapOf(Pairs.of("ko", "한국어"))),
    NL(Maps.mapOf(Pairs.of("nl", "Nederlands"))),
    NO(Maps.mapOf(Pairs.of("no", "Norsk"))),
    PL(Maps.mapOf(Pairs.of("pl", "Polski"))),
    PT(Maps.mapOf(Pairs.of("pt", "Português"))),
    RO(Maps.mapOf(Pairs.of("ro", "Română"))),
    RU(Maps.mapOf(Pairs.of("ru", "Русский"))),
    SV(Maps.mapOf(Pairs.of("sv", "Svenska"))),
    TH(Maps.mapOf(Pairs.of("th", "ไทย"))),
    TR(Maps.mapOf(Pairs.of("tr", "Türkçe"))),
    UK(Maps.mapOf(Pairs.of("uk", "Українська"))),
    ZH_TW(Maps.mapOf(Pairs.of("zh-TW", "繁體中文"))),
    ZH_CN(Maps.mapOf(Pairs.of("zh-CN", "简体中文 (中国)")));

    /**
     * Built from values() at class initialisation, after every constant exists, so it covers all
     * entries.
     */
    private static final EnumEntries lookup = EnumEntriesHelper.entriesOf(values());
    private final Map info;

    Language(Map info){
        this.info = info;
    }

    /**
     * Returns the stored map, not a copy.
     */
    public final Map getInfo() {
        return info;
    }
}
