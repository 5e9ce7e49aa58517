package com.ralvano.etc2mobile.mvp.base.model;

import java.io.Serializable;

/**
 * Marker type; implementers must keep all their fields serializable to be serialized.
 */
public interface DataModel extends Serializable{

}
