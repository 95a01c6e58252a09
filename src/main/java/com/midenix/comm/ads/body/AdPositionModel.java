package com.midenix.comm.ads.body;

import com.midenix.comm.net.response.BaseResponse;

import java.util.List;

/**
 * The ad positions answer: a code and the list of positions.
 */
public class AdPositionModel extends BaseResponse<List<AdBody>> {
}
