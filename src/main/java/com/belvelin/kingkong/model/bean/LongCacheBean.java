/*
 * Plain settings holder: the three isNeed flags start true, while the user name and fingerprint
 * history lists stay null until assigned.
 */
package com.belvelin.kingkong.model.bean;

import java.util.List;

public class LongCacheBean {
  public boolean isNeedGuide = true;
  public boolean isNeedServiceMongolianLayer = true;
  public boolean isNeedLocationMongolianLayer = true;
  public String userName;
  public List<String> userNameHistory;
  public int numUserName;
  public List<Boolean> isFingerprintOpenHistory;
  public List<Boolean> hasSetFingerprintHistory;
}
