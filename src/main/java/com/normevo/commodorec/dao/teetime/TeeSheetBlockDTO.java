package com.normevo.commodorec.dao.teetime;

/**
 * A block pushed while the tee sheet is open.
 */
public class TeeSheetBlockDTO {
}
