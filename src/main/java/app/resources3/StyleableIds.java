/*
 * Groups attribute IDs for styled lookups. Each int[] lists attribute resource IDs in ascending
 * order, and each field ending in _indexN holds N, a position in the array named by the part
 * before _index. Apart from the two empty arrays, an array's name carries its first element's hex
 * and its length: styleable_7f04004d_29 starts with 0x7f04004d and holds 29 IDs. Android's
 * obtainStyledAttributes returns a TypedArray indexed by these positions, so an index field means
 * something only against its own array. Nothing is final, so values are read at run time.
 */
package app.resources3;

public final class StyleableIds {
  /**
   * Position 2 of styleable_7f04004d_6 is 0x7f040109. Index fields for different arrays are
   * interleaved in no meaningful order, so match each field to its array by name prefix, never by
   * the fields next to it.
   */
  public static int styleable_7f04004d_6_index2 = 0x2;

  /**
   * Position 1 of styleable_0101000e_6 is 0x010100d0, yet the same ID sits at position 2 of
   * styleable_01010002_23. Using an index against the wrong array would therefore read a different
   * attribute.
   */
  public static int styleable_0101000e_6_index1 = 0x1;

  /**
   * Counting is zero-based, so position 20 of the 29-entry styleable_01010034_29 is 0x7f040466,
   * and valid positions for that array run from 0 to 28.
   */
  public static int styleable_01010034_29_index20 = 0x14;

  public static int styleable_010100af_30_index11 = 0xb;

  public static int styleable_7f04004d_6_index3 = 0x3;

  /**
   * Position 0 of styleable_01010057_127 holds 0x01010057, the first ID, which is also where the
   * array's name comes from.
   */
  public static int styleable_01010057_127_index0 = 0x0;

  public static int styleable_0101000e_6_index2 = 0x2;

  public static int styleable_01010034_29_index21 = 0x15;

  public static int styleable_010100af_30_index12 = 0xc;

  public static int styleable_7f04004d_6_index4 = 0x4;

  public static int styleable_01010057_127_index1 = 0x1;

  public static int styleable_0101000e_6_index3 = 0x3;

  public static int styleable_01010034_29_index22 = 0x16;

  public static int styleable_010100af_30_index13 = 0xd;

  public static int styleable_7f04004d_6_index5 = 0x5;

  /**
   * The hex value is the position itself: 0x56 is 86, and element 86 of styleable_01010057_127 is
   * 0x7f040428.
   */
  public static int styleable_01010057_127_index86 = 0x56;

  public static int styleable_0101000e_6_index4 = 0x4;

  public static int styleable_01010034_29_index23 = 0x17;

  public static int styleable_010100af_30_index14 = 0xe;

  /**
   * Positions 116 through 126 of styleable_01010057_127 each have a field in this file. Together
   * they cover its last eleven entries: 0x7f0405e6, then 0x7f0405f4 to 0x7f0405fd. 126 is the
   * highest valid position in that 127-entry array.
   */
  public static int styleable_01010057_127_index116 = 0x74;

  public static int styleable_0101000e_6_index5 = 0x5;

  public static int styleable_01010034_29_index25 = 0x19;

  public static int styleable_010100af_30_index15 = 0xf;

  /**
   * Position 0 of styleable_7f0401f6_2 is 0x7f0401f6, and its only other valid position, 1, holds
   * 0x7f04029c.
   */
  public static int styleable_7f0401f6_2_index0 = 0x0;

  public static int styleable_01010057_127_index117 = 0x75;

  public static int styleable_01010034_29_index26 = 0x1a;

  public static int styleable_010100af_30_index16 = 0x10;

  public static int styleable_7f0401f6_2_index1 = 0x1;

  public static int styleable_01010057_127_index118 = 0x76;

  /**
   * Every position from 0 to 22 of the 23-entry styleable_01010002_23 has its own index field in
   * this file, starting with this one for 0x01010002.
   */
  public static int styleable_01010002_23_index0 = 0x0;

  public static int styleable_01010034_29_index28 = 0x1c;

  public static int styleable_010100af_30_index17 = 0x11;

  public static int styleable_01010057_127_index119 = 0x77;

  public static int styleable_01010002_23_index1 = 0x1;

  public static int styleable_010100af_30_index18 = 0x12;

  /**
   * All eight positions of styleable_010100f2_8 have fields. Position 0 is 0x010100f2 and
   * positions 1 to 7 are the 0x7f04 IDs that sort after it.
   */
  public static int styleable_010100f2_8_index0 = 0x0;

  public static int styleable_01010057_127_index120 = 0x78;

  public static int styleable_01010002_23_index2 = 0x2;

  /**
   * Positions 0 to 4 of styleable_010100b2_5 are all named here. Position 0 is 0x010100b2, and 1
   * is 0x01010176, the same ID that begins styleable_01010176_3.
   */
  public static int styleable_010100b2_5_index0 = 0x0;

  public static int styleable_010100af_30_index19 = 0x13;

  public static int styleable_010100f2_8_index1 = 0x1;

  public static int styleable_01010057_127_index121 = 0x79;

  public static int styleable_01010002_23_index3 = 0x3;

  public static int styleable_010100b2_5_index1 = 0x1;

  public static int styleable_010100af_30_index20 = 0x14;

  public static int styleable_010100f2_8_index2 = 0x2;

  public static int styleable_01010057_127_index122 = 0x7a;

  public static int styleable_01010002_23_index4 = 0x4;

  public static int styleable_010100b2_5_index2 = 0x2;

  public static int styleable_010100af_30_index21 = 0x15;

  public static int styleable_010100f2_8_index3 = 0x3;

  public static int styleable_01010057_127_index123 = 0x7b;

  public static int styleable_01010002_23_index5 = 0x5;

  public static int styleable_010100b2_5_index3 = 0x3;

  public static int styleable_010100af_30_index22 = 0x16;

  public static int styleable_010100f2_8_index4 = 0x4;

  public static int styleable_01010057_127_index124 = 0x7c;

  public static int styleable_01010002_23_index6 = 0x6;

  /**
   * Position 4 of styleable_010100b2_5 is 0x7f040442, which also sits at position 17 of
   * styleable_010100af_30 and position 22 of styleable_7f04004d_29. One attribute therefore has a
   * different index in each array that lists it.
   */
  public static int styleable_010100b2_5_index4 = 0x4;

  public static int styleable_010100af_30_index23 = 0x17;

  public static int styleable_010100f2_8_index5 = 0x5;

  public static int styleable_01010057_127_index125 = 0x7d;

  public static int styleable_01010002_23_index7 = 0x7;

  public static int styleable_010100af_30_index24 = 0x18;

  public static int styleable_010100f2_8_index6 = 0x6;

  public static int styleable_01010057_127_index126 = 0x7e;

  public static int styleable_01010002_23_index8 = 0x8;

  /**
   * The 14 positions of styleable_01010124_14 each have a field here. Position 2, for instance,
   * holds 0x01010142, the ID that begins styleable_01010142_4.
   */
  public static int styleable_01010124_14_index0 = 0x0;

  public static int styleable_010100af_30_index25 = 0x19;

  public static int styleable_010100f2_8_index7 = 0x7;

  public static int styleable_01010002_23_index9 = 0x9;

  public static int styleable_01010124_14_index1 = 0x1;

  public static int styleable_010100af_30_index26 = 0x1a;

  /**
   * styleable_7f040030_1 has one element, so 0 is its only valid position.
   */
  public static int styleable_7f040030_1_index0 = 0x0;

  public static int styleable_01010002_23_index10 = 0xa;

  public static int styleable_01010124_14_index2 = 0x2;

  public static int styleable_010100af_30_index27 = 0x1b;

  public static int styleable_01010002_23_index11 = 0xb;

  public static int styleable_01010124_14_index3 = 0x3;

  public static int styleable_010100af_30_index28 = 0x1c;

  /**
   * Position 1 of styleable_01010119_4 is 0x7f0404dc; its fields cover positions 1 to 3.
   */
  public static int styleable_01010119_4_index1 = 0x1;

  /**
   * All four positions of styleable_01010108_4 have fields, position 0 holding 0x01010108 itself.
   */
  public static int styleable_01010108_4_index0 = 0x0;

  public static int styleable_01010002_23_index12 = 0xc;

  public static int styleable_01010124_14_index4 = 0x4;

  public static int styleable_010100af_30_index29 = 0x1d;

  public static int styleable_01010119_4_index2 = 0x2;

  public static int styleable_01010108_4_index1 = 0x1;

  public static int styleable_01010002_23_index13 = 0xd;

  public static int styleable_01010124_14_index5 = 0x5;

  public static int styleable_01010119_4_index3 = 0x3;

  public static int styleable_01010108_4_index2 = 0x2;

  public static int styleable_01010002_23_index14 = 0xe;

  public static int styleable_01010124_14_index6 = 0x6;

  /**
   * Only positions 0 and 4 of styleable_01010000_5 have fields here; position 4 is its last
   * element, 0x7f040575.
   */
  public static int styleable_01010000_5_index0 = 0x0;

  public static int styleable_01010108_4_index3 = 0x3;

  public static int styleable_01010002_23_index15 = 0xf;

  public static int styleable_01010124_14_index7 = 0x7;

  public static int styleable_01010000_5_index4 = 0x4;

  public static int styleable_01010142_4_index0 = 0x0;

  public static int styleable_01010002_23_index16 = 0x10;

  public static int styleable_01010124_14_index8 = 0x8;

  public static int styleable_01010142_4_index1 = 0x1;

  public static int styleable_01010107_4_index0 = 0x0;

  public static int styleable_01010002_23_index17 = 0x11;

  public static int styleable_01010124_14_index9 = 0x9;

  /**
   * styleable_010100d4_3 has three entries, so these fields take the values 0 to 2, and position 2
   * is 0x7f040057.
   */
  public static int styleable_010100d4_3_index0 = 0x0;

  public static int styleable_01010142_4_index2 = 0x2;

  public static int styleable_01010107_4_index1 = 0x1;

  public static int styleable_01010002_23_index18 = 0x12;

  public static int styleable_01010124_14_index10 = 0xa;

  public static int styleable_010100d4_3_index1 = 0x1;

  public static int styleable_01010142_4_index3 = 0x3;

  public static int styleable_01010107_4_index2 = 0x2;

  public static int styleable_01010002_23_index19 = 0x13;

  public static int styleable_01010124_14_index11 = 0xb;

  public static int styleable_010100d4_3_index2 = 0x2;

  public static int styleable_01010107_4_index3 = 0x3;

  public static int styleable_01010002_23_index20 = 0x14;

  public static int styleable_01010124_14_index12 = 0xc;

  /**
   * Both styleable_7f04004d_29 and styleable_7f04004d_6 begin with 0x7f04004d and 0x7f040054, so
   * positions 0 and 1 agree between them. At position 2 they split: 0x7f040055 here, 0x7f040109 in
   * the six-entry array.
   */
  public static int styleable_7f04004d_29_index0 = 0x0;

  /**
   * Positions 0 to 6 of styleable_01010034_7 all have fields, and every element of that array
   * carries the 0x0101 prefix.
   */
  public static int styleable_01010034_7_index0 = 0x0;

  public static int styleable_01010002_23_index21 = 0x15;

  public static int styleable_01010124_14_index13 = 0xd;

  public static int styleable_010100d0_3_index0 = 0x0;

  public static int styleable_7f04004d_29_index1 = 0x1;

  public static int styleable_01010034_7_index1 = 0x1;

  public static int styleable_7f04003e_8_index0 = 0x0;

  public static int styleable_01010002_23_index22 = 0x16;

  public static int styleable_010100d0_3_index1 = 0x1;

  public static int styleable_7f04004d_29_index2 = 0x2;

  public static int styleable_01010034_7_index2 = 0x2;

  public static int styleable_7f04003e_8_index1 = 0x1;

  /**
   * Fields for styleable_01010095_16 cover positions 0 to 5 and 10 to 15. Positions 12 to 15 hold
   * 0x7f04023c, 0x7f040246, 0x7f040534 and 0x7f04056b, which sit at positions 16, 17, 20 and 21 of
   * styleable_01010034_22.
   */
  public static int styleable_01010095_16_index0 = 0x0;

  public static int styleable_010100d0_3_index2 = 0x2;

  public static int styleable_7f04004d_29_index3 = 0x3;

  public static int styleable_01010034_7_index3 = 0x3;

  public static int styleable_7f04003e_8_index2 = 0x2;

  /**
   * Position 1 of styleable_010100ae_9 is 0x0101012c. The other fields for this array give
   * positions 5, 7 and 8, the last two holding 0x7f040449 and 0x7f0404f7.
   */
  public static int styleable_010100ae_9_index1 = 0x1;

  public static int styleable_01010095_16_index1 = 0x1;

  public static int styleable_7f04004d_29_index7 = 0x7;

  public static int styleable_01010034_7_index4 = 0x4;

  public static int styleable_7f04003e_8_index3 = 0x3;

  public static int styleable_010100ae_9_index5 = 0x5;

  public static int styleable_01010095_16_index2 = 0x2;

  public static int styleable_7f04004d_29_index9 = 0x9;

  public static int styleable_01010034_7_index5 = 0x5;

  public static int styleable_7f04003e_8_index4 = 0x4;

  public static int styleable_010100ae_9_index7 = 0x7;

  public static int styleable_01010095_16_index3 = 0x3;

  public static int styleable_7f04004d_29_index10 = 0xa;

  public static int styleable_01010034_7_index6 = 0x6;

  public static int styleable_7f04003e_8_index5 = 0x5;

  public static int styleable_010100ae_9_index8 = 0x8;

  public static int styleable_01010095_16_index4 = 0x4;

  public static int styleable_7f04004d_29_index12 = 0xc;

  public static int styleable_7f04003e_8_index6 = 0x6;

  public static int styleable_01010095_16_index5 = 0x5;

  public static int styleable_7f04004d_29_index13 = 0xd;

  /**
   * Position 1 of styleable_01010034_22 is 0x7f040045. In styleable_01010034_7 the same position
   * holds 0x0101016d, although both arrays start with 0x01010034.
   */
  public static int styleable_01010034_22_index1 = 0x1;

  public static int styleable_7f04003e_8_index7 = 0x7;

  /**
   * Positions 0 and 2 of styleable_01010176_3 have fields; position 2 is 0x7f04041d.
   */
  public static int styleable_01010176_3_index0 = 0x0;

  public static int styleable_01010095_16_index10 = 0xa;

  public static int styleable_7f04004d_29_index14 = 0xe;

  public static int styleable_01010034_22_index2 = 0x2;

  public static int styleable_01010176_3_index2 = 0x2;

  public static int styleable_01010095_16_index11 = 0xb;

  public static int styleable_7f04004d_29_index15 = 0xf;

  public static int styleable_01010034_22_index3 = 0x3;

  /**
   * styleable_010100af_9 and styleable_010100af_30 share a first element but little else. At
   * position 2 the nine-entry array holds 0x01010126, the thirty-entry one 0x7f0400a1.
   */
  public static int styleable_010100af_9_index0 = 0x0;

  public static int styleable_01010095_16_index12 = 0xc;

  public static int styleable_7f04004d_29_index17 = 0x11;

  public static int styleable_01010034_22_index4 = 0x4;

  public static int styleable_010100af_9_index1 = 0x1;

  public static int styleable_01010095_16_index13 = 0xd;

  public static int styleable_7f04004d_29_index20 = 0x14;

  public static int styleable_01010034_22_index5 = 0x5;

  public static int styleable_010100af_9_index2 = 0x2;

  public static int styleable_7f04041f_2_index0 = 0x0;

  public static int styleable_01010095_16_index14 = 0xe;

  public static int styleable_7f04004d_29_index22 = 0x16;

  public static int styleable_01010034_22_index6 = 0x6;

  public static int styleable_010100af_9_index3 = 0x3;

  public static int styleable_7f04041f_2_index1 = 0x1;

  public static int styleable_01010095_16_index15 = 0xf;

  public static int styleable_7f04004d_29_index25 = 0x19;

  public static int styleable_01010034_22_index7 = 0x7;

  public static int styleable_010100af_9_index4 = 0x4;

  public static int styleable_7f04004d_29_index26 = 0x1a;

  public static int styleable_01010034_22_index8 = 0x8;

  public static int styleable_010100af_9_index5 = 0x5;

  /**
   * Position 1 of styleable_01010034_29 is 0x010100da, which is also position 1 of
   * styleable_01010000_5.
   */
  public static int styleable_01010034_29_index1 = 0x1;

  public static int styleable_010100af_30_index0 = 0x0;

  public static int styleable_7f04004d_29_index27 = 0x1b;

  public static int styleable_01010034_22_index9 = 0x9;

  public static int styleable_010100af_9_index6 = 0x6;

  public static int styleable_01010034_29_index2 = 0x2;

  public static int styleable_010100af_30_index2 = 0x2;

  public static int styleable_7f04004d_29_index28 = 0x1c;

  public static int styleable_01010034_22_index10 = 0xa;

  public static int styleable_010100af_9_index7 = 0x7;

  public static int styleable_01010034_29_index5 = 0x5;

  public static int styleable_010100af_30_index3 = 0x3;

  public static int styleable_01010034_22_index11 = 0xb;

  public static int styleable_010100af_9_index8 = 0x8;

  public static int styleable_01010034_29_index6 = 0x6;

  public static int styleable_010100af_30_index4 = 0x4;

  /**
   * This indexes the one-element styleable_010100b3_1, not the four-entry styleable_010100b3_4;
   * only the length in the name tells them apart.
   */
  public static int styleable_010100b3_1_index0 = 0x0;

  public static int styleable_01010034_22_index12 = 0xc;

  public static int styleable_01010034_29_index12 = 0xc;

  public static int styleable_010100af_30_index5 = 0x5;

  public static int styleable_01010034_22_index13 = 0xd;

  public static int styleable_01010034_29_index13 = 0xd;

  public static int styleable_010100af_30_index6 = 0x6;

  public static int styleable_0101013f_1_index0 = 0x0;

  public static int styleable_01010034_22_index14 = 0xe;

  /**
   * styleable_010102ac_2 has two entries, so this field and the next take the only valid values, 0
   * and 1.
   */
  public static int styleable_010102ac_2_index0 = 0x0;

  public static int styleable_01010034_29_index14 = 0xe;

  public static int styleable_010100af_30_index7 = 0x7;

  public static int styleable_01010034_22_index15 = 0xf;

  public static int styleable_010102ac_2_index1 = 0x1;

  public static int styleable_01010034_29_index15 = 0xf;

  public static int styleable_010100af_30_index8 = 0x8;

  public static int styleable_01010034_22_index18 = 0x12;

  public static int styleable_01010034_29_index18 = 0x12;

  public static int styleable_010100af_30_index9 = 0x9;

  /**
   * Position 0 of styleable_7f04004d_6 is 0x7f04004d. The fields for this array cover positions 0
   * to 5, matching all six entries.
   */
  public static int styleable_7f04004d_6_index0 = 0x0;

  public static int styleable_01010034_22_index19 = 0x13;

  public static int styleable_0101000e_6_index0 = 0x0;

  public static int styleable_01010034_29_index19 = 0x13;

  public static int styleable_010100af_30_index10 = 0xa;

  /**
   * Elements are in ascending order, and index fields point at fixed positions. Inserting or
   * removing an ID shifts every later entry, so each index field for this array past the change
   * would need the same shift.
   */
  public static int[] styleable_7f04004d_29 = {
    0x7f04004d, 0x7f040054, 0x7f040055, 0x7f040164, 0x7f040165, 0x7f040166, 0x7f040167, 0x7f040168,
    0x7f040169, 0x7f040193, 0x7f0401b1, 0x7f0401b2, 0x7f0401d8, 0x7f040260, 0x7f040269, 0x7f040271,
    0x7f040272, 0x7f040277, 0x7f040290, 0x7f0402af, 0x7f040354, 0x7f0403ff, 0x7f040442, 0x7f040451,
    0x7f040452, 0x7f0404fd, 0x7f040501, 0x7f040590, 0x7f04059e,
  };

  /**
   * A one-element array whose only position, 0, holds 0x010100b3.
   */
  public static int[] styleable_010100b3_1 = {
    0x010100b3,
  };

  public static int[] styleable_0101013f_1 = {
    0x0101013f,
  };

  /**
   * Zero length: it has no positions, so no index field can refer to it, and a lookup with it asks
   * for no attributes.
   */
  public static int[] emptyStyleable = {  };

  /**
   * Shares 0x7f04004d, 0x7f040054, 0x7f040260, 0x7f040501 and 0x7f04059e with
   * styleable_7f04004d_29 but at other positions. For example, 0x7f040501 is position 4 here and
   * 26 there.
   */
  public static int[] styleable_7f04004d_6 = {
    0x7f04004d, 0x7f040054, 0x7f040109, 0x7f040260, 0x7f040501, 0x7f04059e,
  };

  public static int[] styleable_7f0401f6_2 = {
    0x7f0401f6, 0x7f04029c,
  };

  /**
   * One 0x0101 ID first, then seven 0x7f04 IDs, all ascending, so 0x01-prefixed IDs always sort
   * ahead of 0x7f ones.
   */
  public static int[] styleable_010100f2_8 = {
    0x010100f2, 0x7f0400a3, 0x7f0400a6, 0x7f040341, 0x7f040342, 0x7f0403eb, 0x7f0404b3, 0x7f0404ca,
  };

  /**
   * Also zero length, but a separate array object from emptyStyleable, so comparing the two with
   * == gives false.
   */
  public static int[] otherEmptyStyleable = {  };

  public static int[] styleable_01010119_4 = {
    0x01010119, 0x7f0404dc, 0x7f04058d, 0x7f04058e,
  };

  public static int[] styleable_01010142_4 = {
    0x01010142, 0x7f040586, 0x7f040587, 0x7f040588,
  };

  public static int[] styleable_01010034_7 = {
    0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393,
  };

  /**
   * Twenty-two ascending IDs, read with positions 1 to 15, 18 and 19. Its first element matches
   * styleable_01010034_7 and styleable_01010034_29, so the length in the name is what tells the
   * three apart.
   */
  public static int[] styleable_01010034_22 = {
    0x01010034, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040048, 0x7f040049, 0x7f0401c4, 0x7f0401c5,
    0x7f0401c6, 0x7f0401c7, 0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401dc, 0x7f040217,
    0x7f04023c, 0x7f040246, 0x7f0402d3, 0x7f04033a, 0x7f040534, 0x7f04056b,
  };

  /**
   * The longest array, 127 IDs. Many of its 0x7f04 entries have matching fields in AttrIds, such
   * as 0x7f040136 and 0x7f0405aa, so changing an ID here or there means keeping the other file in
   * step.
   */
  public static int[] styleable_01010057_127 = {
    0x01010057, 0x010100ae, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007,
    0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f040010,
    0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018,
    0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020,
    0x7f040021, 0x7f040022, 0x7f040027, 0x7f04002b, 0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f040043,
    0x7f040085, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f0400a8, 0x7f0400a9,
    0x7f0400cf, 0x7f0400db, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f04011a, 0x7f04011b, 0x7f04011c,
    0x7f04011d, 0x7f040136, 0x7f040138, 0x7f04014e, 0x7f040173, 0x7f0401ae, 0x7f0401af, 0x7f0401b0,
    0x7f0401b4, 0x7f0401b9, 0x7f0401d1, 0x7f0401d2, 0x7f0401d5, 0x7f0401d6, 0x7f0401d7, 0x7f040271,
    0x7f04028a, 0x7f04033d, 0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f040343, 0x7f040344, 0x7f040345,
    0x7f040346, 0x7f040347, 0x7f040348, 0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f040428, 0x7f040429,
    0x7f04042a, 0x7f040441, 0x7f040443, 0x7f040469, 0x7f04046b, 0x7f04046c, 0x7f04046d, 0x7f040491,
    0x7f040493, 0x7f040494, 0x7f040495, 0x7f0404d4, 0x7f0404d5, 0x7f04050d, 0x7f04054b, 0x7f04054d,
    0x7f04054e, 0x7f04054f, 0x7f040551, 0x7f040552, 0x7f040553, 0x7f040554, 0x7f04055f, 0x7f040560,
    0x7f0405a9, 0x7f0405aa, 0x7f0405ac, 0x7f0405ad, 0x7f0405e6, 0x7f0405f4, 0x7f0405f5, 0x7f0405f6,
    0x7f0405f7, 0x7f0405f8, 0x7f0405f9, 0x7f0405fa, 0x7f0405fb, 0x7f0405fc, 0x7f0405fd,
  };

  public static int[] styleable_7f040030_1 = {
    0x7f040030,
  };

  public static int[] styleable_01010108_4 = {
    0x01010108, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce,
  };

  public static int[] styleable_01010107_4 = {
    0x01010107, 0x7f04009f, 0x7f0400ab, 0x7f0400ac,
  };

  /**
   * All eight entries carry the 0x7f04 prefix. Positions 0 to 7 each have an index field, so the
   * fields and the array length must stay equal.
   */
  public static int[] styleable_7f04003e_8 = {
    0x7f04003e, 0x7f04003f, 0x7f04006a, 0x7f040115, 0x7f0401c8, 0x7f040257, 0x7f0404d3, 0x7f040576,
  };

  public static int[] styleable_010100af_9 = {
    0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0401b2, 0x7f0401b7, 0x7f0403ab,
    0x7f0404ae,
  };

  /**
   * Same first element as styleable_010100b3_1 but four entries long. Neither array's index fields
   * apply to the other.
   */
  public static int[] styleable_010100b3_4 = {
    0x010100b3, 0x010100f4, 0x010100f5, 0x01010181,
  };

  public static int[] styleable_010102ac_2 = {
    0x010102ac, 0x010102ad,
  };

  public static int[] styleable_0101000e_6 = {
    0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0,
  };

  /**
   * Twenty-three IDs: thirteen with the 0x0101 prefix followed by ten with 0x7f04. Position 1,
   * 0x0101000e, begins styleable_0101000e_6, yet the shared IDs sit at different offsets in the
   * two arrays.
   */
  public static int[] styleable_01010002_23 = {
    0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
    0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f04000f, 0x7f040023, 0x7f040025,
    0x7f040032, 0x7f040163, 0x7f04027d, 0x7f04027e, 0x7f040412, 0x7f0404ab, 0x7f0405af,
  };

  public static int[] styleable_010100ae_9 = {
    0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f040449,
    0x7f0404f7,
  };

  public static int[] styleable_01010176_3 = {
    0x01010176, 0x010102c9, 0x7f04041d,
  };

  public static int[] styleable_7f0404e7_1 = {
    0x7f0404e7,
  };

  public static int[] styleable_7f04041f_2 = {
    0x7f04041f, 0x7f040426,
  };

  /**
   * Positions 0 to 6 hold 0x0101 IDs and 7 to 28 hold 0x7f04 IDs, matching the field with index 20
   * above, which lands on 0x7f040466.
   */
  public static int[] styleable_01010034_29 = {
    0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f040036,
    0x7f040037, 0x7f040044, 0x7f04004c, 0x7f040056, 0x7f040102, 0x7f040159, 0x7f04019e, 0x7f040259,
    0x7f04025f, 0x7f040268, 0x7f040285, 0x7f0402da, 0x7f040466, 0x7f040467, 0x7f04048e, 0x7f04048f,
    0x7f040490, 0x7f0404fc, 0x7f040508, 0x7f0405dd, 0x7f0405ec,
  };

  public static int[] styleable_010100b2_5 = {
    0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f040442,
  };

  public static int[] styleable_01010124_14 = {
    0x01010124, 0x01010125, 0x01010142, 0x7f0404b2, 0x7f0404d6, 0x7f04050b, 0x7f04050c, 0x7f04050e,
    0x7f040580, 0x7f040581, 0x7f040582, 0x7f0405b7, 0x7f0405c1, 0x7f0405c2,
  };

  public static int[] styleable_01010095_16 = {
    0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
    0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04023c, 0x7f040246, 0x7f040534, 0x7f04056b,
  };

  /**
   * Thirty ascending IDs. Index fields cover position 0 and positions 2 to 29, so every 0x7f04
   * entry except none of the first two is reachable through a named index.
   */
  public static int[] styleable_010100af_30 = {
    0x010100af, 0x01010140, 0x7f0400a1, 0x7f04010a, 0x7f04010b, 0x7f040164, 0x7f040165, 0x7f040166,
    0x7f040167, 0x7f040168, 0x7f040169, 0x7f040354, 0x7f040356, 0x7f0403a2, 0x7f0403ac, 0x7f0403fc,
    0x7f0403fd, 0x7f040442, 0x7f0404fd, 0x7f0404ff, 0x7f040500, 0x7f040590, 0x7f040594, 0x7f040595,
    0x7f040596, 0x7f040597, 0x7f040598, 0x7f040599, 0x7f04059b, 0x7f04059c,
  };

  public static int[] styleable_01010000_5 = {
    0x01010000, 0x010100da, 0x7f040421, 0x7f040424, 0x7f040575,
  };

  public static int[] styleable_010100d4_3 = {
    0x010100d4, 0x7f040056, 0x7f040057,
  };

  /**
   * Three 0x0101 IDs in ascending order, read through positions 0 to 2. Position 1, 0x010100f2, is
   * also the first element of styleable_010100f2_8.
   */
  public static int[] styleable_010100d0_3 = {
    0x010100d0, 0x010100f2, 0x010100f3,
  };
}
