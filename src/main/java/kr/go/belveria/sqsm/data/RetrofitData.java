package kr.go.belveria.sqsm.data;

/**
 * Reply of the calls that carry the token headers. It has the same RES_CD, RES_MSG and RES_DATA
 * shape as LoginServiceData.
 */
public class RetrofitData extends LoginServiceData {
}
