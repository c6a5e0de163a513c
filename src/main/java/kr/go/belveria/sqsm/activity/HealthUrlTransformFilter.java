/*
 * Linkify transform filter that replaces every matched link text with one fixed health-rating web
 * address, ignoring both the match and the original url.
 */
package kr.go.belveria.sqsm.activity;

import android.text.util.Linkify;

import java.util.regex.Matcher;

class HealthUrlTransformFilter implements Linkify.TransformFilter {
    final SelfDiagnosisActivity activity;

    HealthUrlTransformFilter(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public String transformUrl(Matcher match, String url) {
        return "https://nct.go.kr/distMental/rating/rating02_2.do";
    }
}
