/*
 * Turns server ad slot bodies into cached JSON, and cached JSON back into ordered AdInfo lists for
 * the ad factories. cacheAdIds stores one AdConfigItem per body id. parseAdList reads that item by
 * key and maps it to AdType values for the requested placement kind. Comma-separated mediation ids
 * of the form platform_kind_id are split and passed through isMediationId and buildAdInfo.
 */
package com.midenix.comm.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.midenix.ads.AdLog;
import com.midenix.ads.AdType;
import com.midenix.base.util.log.Logger;
import com.midenix.comm.ads.body.AdBody;

import java.util.ArrayList;
import java.util.List;

public class AdConfigParser {
    private static final String TAG = AdConfigParser.class.getSimpleName();

    /**
     * Requested placement kinds.
     */
    public static final int FEED = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARD = 3;

    static final int TYPE_DEFAULT = 0;
    static final int TYPE_SPLASH = 4;

    /**
     * Unanchored: any matching substring is replaced, and group 3 takes everything after the
     * second underscore, so csj_rv_12_a yields id 12_a.
     */
    private static final String MEDIATION_PATTERN = "(csj|tx)_(n|rv|i|v|d)_(.+)";

    public static void cacheAdIds(List<AdBody> adBodyList) {
        for (AdBody body : adBodyList) {
            // Bodies without an id are skipped, since the id is the cache key.
            if (TextUtils.isEmpty(body.getId())) {
                continue;
            }
            Logger.debug("ads",body.getId());
            Logger.debug("ads",body.getMixId());

            AdConfigItem item = new AdConfigItem();
            // Priority is mixed id, then csj id, then tx id; if all three are empty the item keeps
            // type 0 and a null id, which parseAdList maps to an empty list.
            if (!TextUtils.isEmpty(body.getMixId())) {
                item.setType(AdTypeCodes.MIX_CODE);
                item.setAdId(body.getMixId());
            } else if (!TextUtils.isEmpty(body.getCsjId())) {
                item.setType(AdTypeCodes.CSJ_CODE);
                item.setAdId(body.getCsjId());
            } else if (!TextUtils.isEmpty(body.getTxId())) {
                item.setType(AdTypeCodes.TX_CODE);
                item.setAdId(body.getTxId());
            }

            AdCache.getInstance().put(body.getId(), new Gson().toJson(item));
        }
    }

    public static ArrayList<AdInfo> parseAdList(Context context, String key, int type) {
        ArrayList<AdInfo> list = new ArrayList<>();

        try {
            // Returns null for an empty key, a missing cache entry or JSON that parses to null;
            // otherwise a list, empty when no entry fits the requested kind.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            String json = AdCache.getInstance().get(key);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            AdLog.log(TAG, "获取数据==>" + key + "===>" + json);

            AdConfigItem adConfigItem = new Gson().fromJson(json, AdConfigItem.class);
            if (adConfigItem == null) {
                return null;
            }
            AdInfo info = null;
            if (adConfigItem.getType() == AdTypeCodes.CSJ_CODE) {
                // Direct csj and tx ids serve only FEED and REWARD; INTERSTITIAL or TYPE_DEFAULT
                // leaves the list empty, so the factories fall back to their resource ids.
                if (type == REWARD) {
                    info = new AdInfo(AdType.CSJ_REWARD, adConfigItem.getAdId());
                } else if (type == FEED) {
                    info = new AdInfo(AdType.CSJ_FEED, adConfigItem.getAdId());
                }
                if (info != null) {
                    list.add(info);
                }
            } else if (adConfigItem.getType() == AdTypeCodes.TX_CODE) {
                if (type == FEED) {
                    info = new AdInfo(AdType.TX_NATIVE, adConfigItem.getAdId());
                } else if (type == REWARD) {
                    info = new AdInfo(AdType.TX_REWARD, adConfigItem.getAdId());
                }
                if (info != null) {
                    list.add(info);
                }
            } else if (adConfigItem.getType() == AdTypeCodes.MIX_CODE) {
                String mixIds = adConfigItem.getAdId();
                // Each comma-separated part is checked and built on its own in configured order,
                // and parts that fail the pattern or map to no AdType are dropped. Spaces are not
                // trimmed, so in "csj_n_1, csj_rv_2" the second part yields platform " csj" and is
                // dropped.
                if (mixIds.contains(",")) {
                    String[] mixIdArray = mixIds.split(",");
                    for (String mixId : mixIdArray) {
                        if (isMediationId(mixId)) {
                            AdInfo temp = buildAdInfo(type, mixId);
                            if (temp.getAdType() != null) {
                                list.add(temp);
                            }
                        }
                    }
                } else {
                    if (isMediationId(mixIds)) {
                        AdInfo temp = buildAdInfo(type, mixIds);
                        if (temp.getAdType() != null) {
                            list.add(temp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 构建广告位信息
     */
    public static AdInfo buildAdInfo(int type, String mixId) {
        // Example: csj_n_945 with FEED gives CSJ_FEED and id 945, and with any other kind
        // CSJ_FEED_INTER; csj_i_7 gives CSJ_SPLASH only for TYPE_SPLASH. Kinds with no mapping,
        // such as csj_d_1 or tx_i_1, leave the type null.
        AdInfo adInfo = new AdInfo();
        String mediationPlatStr = mixId.replaceAll(MEDIATION_PATTERN, "$1");
        String mediationTypeStr = mixId.replaceAll(MEDIATION_PATTERN, "$2");
        String mediationIdStr = mixId.replaceAll(MEDIATION_PATTERN, "$3");
        AdLog.log(TAG, "mediation_plat=" + mediationPlatStr);
        AdLog.log(TAG, "mediation_type=" + mediationTypeStr);
        AdLog.log(TAG, "mediation_id=" + mediationIdStr);

        adInfo.setAdId(mediationIdStr);
        if (mediationPlatStr.equals("csj")) {
            if (mediationTypeStr.equals("n")) {
                //信息流 或者 插屏广告
                if (type == FEED) {
                    adInfo.setAdType(AdType.CSJ_FEED);
                } else {
                    adInfo.setAdType(AdType.CSJ_FEED_INTER);
                }
            } else if (mediationTypeStr.equals("rv")) {
                adInfo.setAdType(AdType.CSJ_REWARD);
            } else if (mediationTypeStr.equals("i")) {
                if (type == TYPE_SPLASH) {
                    adInfo.setAdType(AdType.CSJ_SPLASH);
                } else {
                    adInfo.setAdType(AdType.CSJ_INTER);
                }
            } else if (mediationTypeStr.equals("v")) {
                adInfo.setAdType(AdType.CSJ_FULL_VIDEO);
            }
        } else if (mediationPlatStr.equals("tx")) {
            if (mediationTypeStr.equals("n")) {
                adInfo.setAdType(AdType.TX_NATIVE);
            } else if (mediationTypeStr.equals("rv")) {
                adInfo.setAdType(AdType.TX_REWARD);
            }
        }
        return adInfo;
    }

    /**
     * 判断是否为聚合广告位 Id
     */
    public static boolean isMediationId(String mixId) {
        // True when replacing the match by its platform group changes the string: csj_rv_12
        // becomes csj, so true; a string with no match comes back unchanged, so false.
        return !mixId.equals(mixId.replaceAll(MEDIATION_PATTERN, "$1"));
    }

}
