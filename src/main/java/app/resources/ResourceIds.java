/*
 * Holds fixed integer data in two linked forms: int arrays of ordered values, and int constants
 * that each name one position in one of those arrays. A constant's name repeats the first and last
 * values, the single or paired values, or a word such as NONET, from the name of the array it
 * indexes, then ends in INDEX_n, and its value is n. An entry is read by subscripting the array
 * with its matching constant, so
 * attrIds16843039To2130969678[ATTR_IDS_16843039_TO_2130969678_INDEX_3] gives 2130968669. There are
 * no methods, and nothing here writes to the arrays after they are built. The one rule tying the
 * parts together is that each constant must stay equal to its value's position in its own array.
 */
package app.resources;

/**
 * Silences warnings about members that nothing reads and about access wider than needed, for every
 * member below. The class is abstract and declares only static members, so it is never created
 * with new. Members are reached as ResourceIds.NAME.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ResourceIds
{
	// Every INDEX constant is a compile-time int, so classes that read it hold the number itself
	// and must be rebuilt when it changes. Its value is a position in the array named by its
	// prefix. Here that array is attrIds16843039To2130969678, whose positions 0 to 3 hold
	// 16843039, 16843040, 16843840 and 2130968669, so this constant selects 2130968669. Adding or
	// removing an element before that spot shifts the value to a new position and means
	// renumbering the constant.
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_3 = 3;
	// Indexes attrIds16842804To2130969873, which has 42 elements at positions 0 to 41. Its first
	// seven values run from 16842804 to 16843237. Eighteen values from 2130968772 to 2130968800
	// then fill positions 7 to 24, so position 25 holds 2130968816, the value this constant
	// selects.
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_25 = 25;
	// Indexes attrIds16842766To2130969962. Positions 0 to 5 hold 16842766, 2130968669, 2130968670,
	// 2130968707, 2130969070 and 2130969088, which puts 2130969127 at position 6.
	// ATTR_IDS_16843237_TO_2130969748_INDEX_6 also has the value 6 but points into a different
	// array. Constants with equal numbers are therefore not interchangeable, and each must be used
	// only with the array its prefix names.
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_6 = 6;
	// Position 4 of attrIds16843237To2130969748 is 2130968775. Positions 1 to 6 of that array run
	// 2130968747, 2130968772, 2130968774, 2130968775, 2130968776 and 2130968777, so this value
	// comes after a skipped 2130968773.
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_4 = 4;
	// attrIds16843093To2130969664 has five entries, so this family is valid only from 0 to 4.
	// INDEX_1 selects 16843097, and INDEX_4 reaches the last element, 2130969664.
	public static final int ATTR_IDS_16843093_TO_2130969664_INDEX_1 = 1;
	// The OF_8 part is needed because two arrays share both end values, 16843039 and 2130969672.
	// The suffixes Of8 and Of10 in their names give their lengths. This constant selects 16843840
	// from the 8-element array. Position 2 of the 10-element array holds 2130968642, so pairing
	// this constant with the wrong array quietly reads a different value without any error.
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_8_INDEX_2 = 2;
	// This family indexes attrIds16842766To2130969762, the largest indexed array here, with 74
	// elements at positions 0 to 73. Positions 7 to 17 step one by one from 2130968715 to
	// 2130968725, so position 8 holds 2130968716.
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_8 = 8;
	// Traced through attrIds16842766To2130969762: positions 51 to 55 are 2130969562 to 2130969566,
	// positions 56 to 58 are 2130969578 to 2130969580, and position 59 is 2130969599. Position 60
	// is therefore 2130969600.
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_60 = 60;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_4 = 4;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_26 = 26;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_7 = 7;
	// Position 0 of attrIds16842964To2130969922 is its first value, 16842964.
	// attrIds16842964To2130968670 also opens with 16842964, but it is a separate three-element
	// array with its own positions, and these constants do not index it.
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_0 = 0;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_5 = 5;
	public static final int ATTR_IDS_16843093_TO_2130969664_INDEX_2 = 2;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_8_INDEX_3 = 3;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_9 = 9;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_61 = 61;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_5 = 5;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_27 = 27;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_8 = 8;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_1 = 1;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_6 = 6;
	public static final int ATTR_IDS_16843093_TO_2130969664_INDEX_3 = 3;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_8_INDEX_4 = 4;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_10 = 10;
	// Positions 62 and 63 of attrIds16842766To2130969762 hold 2130969664 and 2130969672, so
	// position 64 moves on to 2130969726. Positions 64 to 70 then run without gaps up to
	// 2130969732.
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_64 = 64;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_6 = 6;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_28 = 28;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_9 = 9;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_2 = 2;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_7 = 7;
	public static final int ATTR_IDS_16843093_TO_2130969664_INDEX_4 = 4;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_8_INDEX_5 = 5;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_11 = 11;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_65 = 65;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_7 = 7;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_29 = 29;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_10 = 10;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_3 = 3;
	// In the 13-element attrIds16843237To2130969748, positions 7 to 12 are 2130969630, 2130969664,
	// 2130969672, 2130969736, 2130969747 and 2130969748. Index 11 therefore selects 2130969747,
	// and index 12 selects the closing 2130969748.
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_11 = 11;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_8_INDEX_6 = 6;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_12 = 12;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_66 = 66;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_8 = 8;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_30 = 30;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_11 = 11;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_4 = 4;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_12 = 12;
	// Indexes attrIds2130968614To2130969460, which has 16 elements. Constants for positions 0 to
	// 15 exist, so each element has a name. Position 0 is 2130968614. Position 2 is 2130969070,
	// the same value that sits at position 12 of attrIdsPrimary and at position 3 of attrIdsNonet.
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_13 = 13;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_67 = 67;
	// Indexes attrIds2130968649To2130969968, which has 27 elements at positions 0 to 26. Positions
	// 7 to 17 run from 2130968677 to 2130968687, so INDEX_18 selects 2130969212, the first value
	// past that run.
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_0 = 0;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_9 = 9;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_31 = 31;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_12 = 12;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_5 = 5;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_14 = 14;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_68 = 68;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_1 = 1;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_10 = 10;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_32 = 32;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_15 = 15;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_6 = 6;
	// Two arrays open with 16843015 and 2130968732. attrIds16843015To2130969964 has 2130968734 at
	// position 2, while attrIds16843015To2130968743 has 2130968742 there. Constants in this family
	// belong only to the array that ends in 2130969964.
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_0 = 0;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_2 = 2;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_15 = 15;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_69 = 69;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_2 = 2;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_11 = 11;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_33 = 33;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_16 = 16;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_7 = 7;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_1 = 1;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_3 = 3;
	// The OF_10 family indexes the 10-element array that shares both end values with the Of8
	// array. Position 0 is 16843039 in both arrays, but position 1 holds 2130968612 here and
	// 16843040 in the Of8 array, so from position 1 on, the two families select different values.
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_16 = 16;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_70 = 70;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_3 = 3;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_12 = 12;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_34 = 34;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_8 = 8;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_2 = 2;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_4 = 4;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_17 = 17;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_71 = 71;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_4 = 4;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_13 = 13;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_35 = 35;
	// attrIds2130968692 holds one element, so 0 is its only valid index, and any other index
	// throws ArrayIndexOutOfBoundsException. attrIds2130968692And2130968693 also starts with
	// 2130968692, but it is a separate array with its own INDEX constants.
	public static final int ATTR_IDS_2130968692_INDEX_0 = 0;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_9 = 9;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_3 = 3;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_5 = 5;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_2 = 2;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_18 = 18;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_72 = 72;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_5 = 5;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_14 = 14;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_36 = 36;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_10 = 10;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_4 = 4;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_6 = 6;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_3 = 3;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_19 = 19;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_73 = 73;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_6 = 6;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_15 = 15;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_37 = 37;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_11 = 11;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_6 = 6;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_7 = 7;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_4 = 4;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_20 = 20;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_7 = 7;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_16 = 16;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_39 = 39;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_12 = 12;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_7 = 7;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_8 = 8;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_5 = 5;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_21 = 21;
	// attrIds16842804To2130969087 holds 16842804, 2130969086 and 2130969087, so this family covers
	// positions 0 to 2. 16842804 also opens several other arrays, and the prefix in this name
	// keeps this family tied to the three-element one.
	public static final int ATTR_IDS_16842804_TO_2130969087_INDEX_0 = 0;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_8 = 8;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_17 = 17;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_40 = 40;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_13 = 13;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_8 = 8;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_9 = 9;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_6 = 6;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_22 = 22;
	public static final int ATTR_IDS_16842804_TO_2130969087_INDEX_1 = 1;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_9 = 9;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_18 = 18;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_41 = 41;
	// attrIds16843017To2130969186 is {16843017, 16843264, 2130969186}, so position 0 selects
	// 16843017. The constants for positions 1 and 2 reach the other two values.
	public static final int ATTR_IDS_16843017_TO_2130969186_INDEX_0 = 0;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_14 = 14;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_9 = 9;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_10 = 10;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_7 = 7;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_23 = 23;
	public static final int ATTR_IDS_16842804_TO_2130969087_INDEX_2 = 2;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_10 = 10;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_19 = 19;
	public static final int ATTR_IDS_16843017_TO_2130969186_INDEX_1 = 1;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_15 = 15;
	public static final int ATTR_IDS_16843015_TO_2130969964_INDEX_10 = 10;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_11 = 11;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_8 = 8;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_24 = 24;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_11 = 11;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_20 = 20;
	public static final int ATTR_IDS_16843017_TO_2130969186_INDEX_2 = 2;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_16 = 16;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_12 = 12;
	public static final int ATTR_IDS_16843039_TO_2130969672_OF_10_INDEX_9 = 9;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_25 = 25;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_12 = 12;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_21 = 21;
	// The To in an array name gives only its first and last values, not a contiguous range.
	// attrIds2130969237To2130969240 holds 2130969237, 2130969239 and 2130969240, so INDEX_1
	// selects 2130969239, not 2130969238.
	public static final int ATTR_IDS_2130969237_TO_2130969240_INDEX_0 = 0;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_19 = 19;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_13 = 13;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_26 = 26;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_13 = 13;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_23 = 23;
	public static final int ATTR_IDS_2130969237_TO_2130969240_INDEX_1 = 1;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_20 = 20;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_14 = 14;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_27 = 27;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_14 = 14;
	public static final int ATTR_IDS_2130969237_TO_2130969240_INDEX_2 = 2;
	public static final int ATTR_IDS_16842964_TO_2130969922_INDEX_21 = 21;
	// AND names mark two-element arrays listed by both of their values, so this family has only
	// positions 0 and 1. 2130968742 and 2130969964 also sit at positions 5 and 10 of
	// attrIds16843015To2130969964, where they need that array's constants instead.
	public static final int ATTR_IDS_2130968742_AND_2130969964_INDEX_0 = 0;
	public static final int ATTR_IDS_2130968614_TO_2130969460_INDEX_15 = 15;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_28 = 28;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_15 = 15;
	public static final int ATTR_IDS_2130968742_AND_2130969964_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_29 = 29;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_16 = 16;
	// attrIds2130968812And2130968815 holds exactly those two values, so INDEX_0 selects 2130968812
	// and INDEX_1 selects 2130968815.
	public static final int ATTR_IDS_2130968812_AND_2130968815_INDEX_0 = 0;
	// attrIds16842766To2130969699 has four elements: 16842766, 2130968770, 2130969660 and
	// 2130969699. Its last two values sit at positions 4 and 6 of attrIds2130968771To2130969699
	// but at positions 2 and 3 here, which shows why each array needs its own index constants.
	public static final int ATTR_IDS_16842766_TO_2130969699_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_30 = 30;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_17 = 17;
	// Position 3 of attrIds16843071To2130968922 is 2130968745. Positions 0 to 2 are 16843071,
	// 16843072 and 2130968744, and positions 2 to 4 run on without gaps to 2130968746.
	public static final int ATTR_IDS_16843071_TO_2130968922_INDEX_3 = 3;
	public static final int ATTR_IDS_2130968812_AND_2130968815_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969699_INDEX_1 = 1;
	// The pair 2130969664 and 2130969672 also appears, in that order, near or at the end of many
	// larger arrays, at different positions in each. For example it sits at positions 62 and 63 of
	// attrIds16842766To2130969762. These two constants index only the two-element array.
	public static final int ATTR_IDS_2130969664_AND_2130969672_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_31 = 31;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_18 = 18;
	public static final int ATTR_IDS_16842766_TO_2130969699_INDEX_2 = 2;
	public static final int ATTR_IDS_2130969664_AND_2130969672_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_32 = 32;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_19 = 19;
	// attrIds2130968752To2130968762 lists eleven consecutive values, so position n holds
	// 2130968752 + n. Position 0 is 2130968752, and position 10 would be 2130968762.
	public static final int ATTR_IDS_2130968752_TO_2130968762_INDEX_0 = 0;
	// attrIds2130968813To2130969661 has three elements. Its middle element, 2130969428, is the
	// value held alone by attrIds2130969428, so INDEX_1 of this family and
	// ATTR_IDS_2130969428_INDEX_0 reach equal values through different arrays.
	public static final int ATTR_IDS_2130968813_TO_2130969661_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969699_INDEX_3 = 3;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_33 = 33;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_20 = 20;
	public static final int ATTR_IDS_2130968813_TO_2130969661_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_34 = 34;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_21 = 21;
	public static final int ATTR_IDS_2130968813_TO_2130969661_INDEX_2 = 2;
	// Position 1 of attrIds16843277To2130970000 is 2130968669. That value appears in many arrays
	// here, often at position 1, 2 or 3, so its position in any one array has to be checked
	// against that array's own list.
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_1 = 1;
	// attrIds16843958To2130969369 and attrIds16842804To2130969369 differ only in their first
	// element. Both hold 16844159 and 2130969369 at positions 1 and 2, yet each array has its own
	// constant family.
	public static final int ATTR_IDS_16843958_TO_2130969369_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_35 = 35;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_22 = 22;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_0 = 0;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_2 = 2;
	public static final int ATTR_IDS_16843958_TO_2130969369_INDEX_1 = 1;
	// attrIds16842901To2130969866 opens with six values from 16842901 to 16842907, skipping
	// 16842905. Position 0 is 16842901, which is also at position 1 of
	// attrIds16842804To2130969873.
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_36 = 36;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_23 = 23;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_1 = 1;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_3 = 3;
	public static final int ATTR_IDS_16843958_TO_2130969369_INDEX_2 = 2;
	// Indexes the single-element attrIds2130969428, so 0 is the only valid position.
	public static final int ATTR_IDS_2130969428_INDEX_0 = 0;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_37 = 37;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_24 = 24;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_3 = 3;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_4 = 4;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_2 = 2;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_38 = 38;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_25 = 25;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_4 = 4;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_5 = 5;
	public static final int ATTR_IDS_16842804_TO_2130969369_INDEX_0 = 0;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_3 = 3;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_39 = 39;
	public static final int ATTR_IDS_2130968649_TO_2130969968_INDEX_26 = 26;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_5 = 5;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_7 = 7;
	public static final int ATTR_IDS_16842804_TO_2130969369_INDEX_1 = 1;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_4 = 4;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_40 = 40;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_6 = 6;
	// attrIds2130969234To2130969946 is {2130969234, 2130969238, 2130969946}, so INDEX_1 selects
	// 2130969238.
	public static final int ATTR_IDS_2130969234_TO_2130969946_INDEX_0 = 0;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_8 = 8;
	public static final int ATTR_IDS_16842804_TO_2130969369_INDEX_2 = 2;
	// Several arrays open with 16842948: those ending in 2130969974, 2130969363, 2130969954,
	// 2130969470 and 2130969724, plus the single-element attrIds16842948. This family indexes only
	// the one ending in 2130969724, whose position 1 is 16842987.
	public static final int ATTR_IDS_16842948_TO_2130969724_INDEX_0 = 0;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_5 = 5;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_41 = 41;
	// Position 1 of attrIds16843065To2130969947 is 2130969201, the first value after the opening
	// 16843065. The array has ten elements at positions 0 to 9.
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_1 = 1;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_7 = 7;
	public static final int ATTR_IDS_2130969234_TO_2130969946_INDEX_1 = 1;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_9 = 9;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_6 = 6;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_42 = 42;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_2 = 2;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_8 = 8;
	public static final int ATTR_IDS_2130969234_TO_2130969946_INDEX_2 = 2;
	public static final int ATTR_IDS_16843277_TO_2130970000_INDEX_10 = 10;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_7 = 7;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_43 = 43;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_3 = 3;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_9 = 9;
	// attrIds2130969393To2130969908 is {2130969393, 2130969395, 2130969527, 2130969756,
	// 2130969908}, so INDEX_2 selects 2130969527.
	public static final int ATTR_IDS_2130969393_TO_2130969908_INDEX_0 = 0;
	// Indexes the one-element attrIds2130968699, so position 0 is its only position.
	public static final int ATTR_IDS_2130968699_INDEX_0 = 0;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_8 = 8;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_44 = 44;
	// NONET constants index attrIdsNonet, which has nine elements at positions 0 to 8. For
	// example, INDEX_3 selects 2130969070, the first value after 16842964, 16843919 and 16844096.
	public static final int ATTR_IDS_NONET_INDEX_0 = 0;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_4 = 4;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_10 = 10;
	// attrIds16843191To2130969278 opens with 16843191 to 16843194. The same four values sit at
	// positions 1 to 4 of attrIds16842964To2130969922, one place later than here.
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_0 = 0;
	public static final int ATTR_IDS_2130969393_TO_2130969908_INDEX_1 = 1;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_9 = 9;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_45 = 45;
	public static final int ATTR_IDS_NONET_INDEX_1 = 1;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_5 = 5;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_11 = 11;
	// attrIds2130968662To2130968669 steps through 2130968662 to 2130968665 at positions 0 to 3,
	// then jumps to 2130968669 at position 4.
	public static final int ATTR_IDS_2130968662_TO_2130968669_INDEX_0 = 0;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_1 = 1;
	public static final int ATTR_IDS_2130969393_TO_2130969908_INDEX_2 = 2;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_10 = 10;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_46 = 46;
	public static final int ATTR_IDS_NONET_INDEX_2 = 2;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_6 = 6;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_12 = 12;
	public static final int ATTR_IDS_2130968662_TO_2130968669_INDEX_1 = 1;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_2 = 2;
	public static final int ATTR_IDS_2130969393_TO_2130969908_INDEX_3 = 3;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_12 = 12;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_47 = 47;
	public static final int ATTR_IDS_NONET_INDEX_3 = 3;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_7 = 7;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_13 = 13;
	public static final int ATTR_IDS_2130968662_TO_2130968669_INDEX_2 = 2;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_3 = 3;
	public static final int ATTR_IDS_2130969393_TO_2130969908_INDEX_4 = 4;
	// attrIds2130968928To2130968939 skips 2130968933 and 2130968934. As a result, INDEX_5 selects
	// 2130968935 rather than 2130968933, and INDEX_9 reaches 2130968939.
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_0 = 0;
	public static final int ATTR_IDS_16842901_TO_2130969866_INDEX_14 = 14;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_48 = 48;
	public static final int ATTR_IDS_NONET_INDEX_4 = 4;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_8 = 8;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_14 = 14;
	public static final int ATTR_IDS_2130968662_TO_2130968669_INDEX_3 = 3;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_4 = 4;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_49 = 49;
	public static final int ATTR_IDS_NONET_INDEX_5 = 5;
	public static final int ATTR_IDS_16843065_TO_2130969947_INDEX_9 = 9;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_15 = 15;
	public static final int ATTR_IDS_2130968662_TO_2130968669_INDEX_4 = 4;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_5 = 5;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_2 = 2;
	// Indexes attrIds2130969861, which holds one element.
	public static final int ATTR_IDS_2130969861_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_50 = 50;
	public static final int ATTR_IDS_NONET_INDEX_6 = 6;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_16 = 16;
	// Indexes the two-element attrIds2130968692And2130968693. Its INDEX_0 and
	// ATTR_IDS_2130968692_INDEX_0 both select 2130968692, but they read from two different array
	// objects.
	public static final int ATTR_IDS_2130968692_AND_2130968693_INDEX_0 = 0;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_6 = 6;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_3 = 3;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_51 = 51;
	public static final int ATTR_IDS_NONET_INDEX_7 = 7;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_17 = 17;
	public static final int ATTR_IDS_2130968692_AND_2130968693_INDEX_1 = 1;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_7 = 7;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_4 = 4;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_52 = 52;
	public static final int ATTR_IDS_NONET_INDEX_8 = 8;
	// attrIds16843072To2130969672 is {16843072, 2130968899, 2130969254, 2130969664, 2130969672},
	// so INDEX_2 selects 2130969254.
	public static final int ATTR_IDS_16843072_TO_2130969672_INDEX_0 = 0;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_18 = 18;
	// Position 2 of attrIds16843296To2130969695 is 2130969060. It follows 16843296 and 16843916,
	// and comes before the run 2130969692 to 2130969695 at positions 3 to 6.
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_0 = 0;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_8 = 8;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_5 = 5;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_1 = 1;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_53 = 53;
	public static final int ATTR_IDS_16843072_TO_2130969672_INDEX_1 = 1;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_19 = 19;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_0 = 0;
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_1 = 1;
	public static final int ATTR_IDS_16843191_TO_2130969278_INDEX_9 = 9;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_6 = 6;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_2 = 2;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_54 = 54;
	public static final int ATTR_IDS_16843072_TO_2130969672_INDEX_2 = 2;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_20 = 20;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_1 = 1;
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_2 = 2;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_7 = 7;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_3 = 3;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_55 = 55;
	// attrIds2130969360To2130969362 holds three consecutive values, so INDEX_n selects 2130969360
	// + n for n from 0 to 2.
	public static final int ATTR_IDS_2130969360_TO_2130969362_INDEX_0 = 0;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_21 = 21;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_2 = 2;
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_3 = 3;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_0 = 0;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_8 = 8;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_4 = 4;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_56 = 56;
	public static final int ATTR_IDS_2130969360_TO_2130969362_INDEX_1 = 1;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_0 = 0;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_22 = 22;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_3 = 3;
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_4 = 4;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_1 = 1;
	public static final int ATTR_IDS_2130968928_TO_2130968939_INDEX_9 = 9;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_5 = 5;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_57 = 57;
	public static final int ATTR_IDS_2130969360_TO_2130969362_INDEX_2 = 2;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_1 = 1;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_23 = 23;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_4 = 4;
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_5 = 5;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_2 = 2;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_6 = 6;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_58 = 58;
	public static final int ATTR_IDS_16843039_TO_2130969678_INDEX_2 = 2;
	public static final int ATTR_IDS_16842804_TO_2130969873_INDEX_24 = 24;
	public static final int ATTR_IDS_16842766_TO_2130969962_INDEX_5 = 5;
	public static final int ATTR_IDS_16843296_TO_2130969695_INDEX_6 = 6;
	public static final int ATTR_IDS_16843237_TO_2130969748_INDEX_3 = 3;
	public static final int ATTR_IDS_16843093_TO_2130969664_INDEX_0 = 0;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_7 = 7;
	public static final int ATTR_IDS_16842766_TO_2130969762_INDEX_59 = 59;
	
	// Holds 29 values, listed in ascending order. Five of them (2130968660, 2130968667,
	// 2130969196, 2130969759 and 2130969921) also appear in attrIdsSecondary, in the same order
	// but at different positions.
	public static final int[] attrIdsPrimary = new int[] {
		2130968660,
		2130968667,
		2130968668,
		2130968910,
		2130968911,
		2130968912,
		2130968913,
		2130968914,
		2130968915,
		2130968998,
		2130969026,
		2130969027,
		2130969070,
		2130969196,
		2130969204,
		2130969210,
		2130969211,
		2130969215,
		2130969235,
		2130969260,
		2130969392,
		2130969528,
		2130969585,
		2130969605,
		2130969606,
		2130969755,
		2130969759,
		2130969907,
		2130969921
	};
	
	// One-element arrays. 16842931 also opens attrIds16842931To2130969357,
	// attrIds16842931To16843137 and attrIds16842931To2130969932. 16843071 opens
	// attrIds16843071To2130968922.
	public static final int[] attrIdsSingle = new int[] { 16842931 };
	public static final int[] attrIdsFlag = new int[] { 16843071 };
	// A zero-length array: a loop over it runs no times, and any subscript throws
	// ArrayIndexOutOfBoundsException. attrIdsEmptyAlt is a separate empty array, so the two
	// compare unequal with ==.
	public static final int[] attrIdsEmpty = new int[0];
	// Six ascending values, spanning 2130968660 to 2130969921, the same two end values as
	// attrIdsPrimary.
	public static final int[] attrIdsSecondary = new int[] {
		2130968660,
		2130968667,
		2130968823,
		2130969196,
		2130969759,
		2130969921
	};
	public static final int[] attrIdsPair = new int[] {
		2130969101,
		2130969242
	};
	
	// Eight values. The one value below 2130968000, 16842994, comes first, and the rest rise from
	// 2130968735 to 2130969696.
	public static final int[] attrIdsOctet = new int[] {
		16842994,
		2130968735,
		2130968738,
		2130969381,
		2130969382,
		2130969523,
		2130969688,
		2130969696
	};
	
	// Holds the same six values in the same order as attrIds16843036To16843533. The two are still
	// separate arrays, so a change to one would not show in the other.
	public static final int[] attrIdsSextet = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	
	// 16843161 sits at position 1 here and at position 0 of attrIdsQuad. It is also the only
	// element of attrIds16843161.
	public static final int[] attrIdsDuo = new int[] {
		16842960,
		16843161
	};
	
	public static final int[] attrIdsQuad = new int[] {
		16843161,
		16843849,
		16843850,
		16843851
	};
	
	// The array read through the ATTR_IDS_NONET constants. It has nine ascending values, from
	// 16842964 to 2130969743.
	public static final int[] attrIdsNonet = new int[] {
		16842964,
		16843919,
		16844096,
		2130969070,
		2130969102,
		2130969364,
		2130969365,
		2130969366,
		2130969743
	};
	
	// Holds four values. 2130969736 to 2130969738 are skipped between its second and third
	// elements.
	public static final int[] attrIds2130969734To2130969740 = new int[] {
		2130969734,
		2130969735,
		2130969739,
		2130969740
	};
	
	public static final int[] attrIds2130969360To2130969362 = new int[] {
		2130969360,
		2130969361,
		2130969362
	};
	
	public static final int[] attrIdsEmptyAlt = new int[0];
	public static final int[] attrIds16843033To2130969905 = new int[] {
		16843033,
		2130969723,
		2130969904,
		2130969905
	};
	
	public static final int[] attrIds16843074To2130969900 = new int[] {
		16843074,
		2130969898,
		2130969899,
		2130969900
	};
	
	// Seven values. Between 16842804 and the last two, 16843666 and 16843667, it holds the run
	// 16843117 to 16843120.
	public static final int[] attrIds16842804To16843667 = new int[] {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	
	// Holds 22 values. Its last four, 2130969173, 2130969182, 2130969810 and 2130969866, also end
	// attrIds16842901To2130969866, but they sit at positions 16 to 21 here and 12 to 15 there,
	// with 2130969289 and 2130969369 between them here.
	public static final int[] attrIds16842804To2130969866 = new int[] {
		16842804,
		2130968653,
		2130968654,
		2130968655,
		2130968656,
		2130968657,
		2130969048,
		2130969049,
		2130969050,
		2130969051,
		2130969053,
		2130969054,
		2130969055,
		2130969056,
		2130969074,
		2130969137,
		2130969173,
		2130969182,
		2130969289,
		2130969369,
		2130969810,
		2130969866
	};
	
	// A long ascending list. Its final ten entries are the consecutive values 2130969984 to
	// 2130969993.
	public static final int[] attrIds16842839To2130969993 = new int[] {
		16842839,
		16842926,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968590,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968610,
		2130968616,
		2130968623,
		2130968624,
		2130968625,
		2130968626,
		2130968651,
		2130968708,
		2130968727,
		2130968728,
		2130968729,
		2130968730,
		2130968731,
		2130968740,
		2130968741,
		2130968769,
		2130968780,
		2130968836,
		2130968837,
		2130968838,
		2130968841,
		2130968842,
		2130968843,
		2130968844,
		2130968869,
		2130968871,
		2130968893,
		2130968925,
		2130969017,
		2130969022,
		2130969023,
		2130969029,
		2130969034,
		2130969061,
		2130969062,
		2130969066,
		2130969067,
		2130969069,
		2130969210,
		2130969229,
		2130969377,
		2130969378,
		2130969379,
		2130969380,
		2130969383,
		2130969384,
		2130969385,
		2130969386,
		2130969387,
		2130969388,
		2130969389,
		2130969390,
		2130969391,
		2130969559,
		2130969560,
		2130969561,
		2130969584,
		2130969586,
		2130969614,
		2130969616,
		2130969617,
		2130969618,
		2130969649,
		2130969654,
		2130969656,
		2130969657,
		2130969707,
		2130969708,
		2130969772,
		2130969833,
		2130969835,
		2130969836,
		2130969837,
		2130969839,
		2130969840,
		2130969841,
		2130969842,
		2130969854,
		2130969855,
		2130969925,
		2130969926,
		2130969928,
		2130969929,
		2130969969,
		2130969984,
		2130969985,
		2130969986,
		2130969987,
		2130969988,
		2130969989,
		2130969990,
		2130969991,
		2130969992,
		2130969993
	};
	
	// The array read by the ATTR_IDS_2130968649_TO_2130969968 constants, one for each of its 27
	// positions.
	public static final int[] attrIds2130968649To2130969968 = new int[] {
		2130968649,
		2130968661,
		2130968671,
		2130968672,
		2130968673,
		2130968674,
		2130968675,
		2130968677,
		2130968678,
		2130968679,
		2130968680,
		2130968681,
		2130968682,
		2130968683,
		2130968684,
		2130968685,
		2130968686,
		2130968687,
		2130969212,
		2130969213,
		2130969288,
		2130969450,
		2130969454,
		2130969535,
		2130969538,
		2130969967,
		2130969968
	};
	
	public static final int[] attrIds16843065To2130969947 = new int[] {
		16843065,
		2130969201,
		2130969236,
		2130969241,
		2130969466,
		2130969679,
		2130969681,
		2130969937,
		2130969940,
		2130969947
	};
	
	public static final int[] attrIds2130968621To2130969628 = new int[] {
		2130968621,
		2130968669,
		2130969070,
		2130969120,
		2130969121,
		2130969122,
		2130969123,
		2130969124,
		2130969125,
		2130969126,
		2130969205,
		2130969461,
		2130969527,
		2130969551,
		2130969553,
		2130969554,
		2130969628
	};
	
	public static final int[] attrIds16843072To2130969672 = new int[] {
		16843072,
		2130968899,
		2130969254,
		2130969664,
		2130969672
	};
	
	// Holds 24 values at positions 0 to 23. Part of it, 2130969397 to 2130969399, 2130969551,
	// 2130969553, 2130969554 and 2130969558, also appears in attrIds2130969397To2130969558, at
	// other positions.
	public static final int[] attrIds16843039To2130969678 = new int[] {
		16843039,
		16843040,
		16843840,
		2130968669,
		2130968694,
		2130968695,
		2130968696,
		2130968697,
		2130968698,
		2130968700,
		2130968701,
		2130968702,
		2130968703,
		2130969190,
		2130969397,
		2130969398,
		2130969399,
		2130969551,
		2130969553,
		2130969554,
		2130969558,
		2130969664,
		2130969672,
		2130969678
	};
	
	public static final int[] attrIds2130968631 = new int[] { 2130968631 };
	
	public static final int[] attrIds2130969613And2130969675 = new int[] {
		2130969613,
		2130969675
	};
	
	public static final int[] attrIds16843071To2130968922 = new int[] {
		16843071,
		16843072,
		2130968744,
		2130968745,
		2130968746,
		2130968748,
		2130968749,
		2130968750,
		2130968916,
		2130968917,
		2130968919,
		2130968920,
		2130968922
	};
	
	// Eleven consecutive values with no gaps.
	public static final int[] attrIds2130968752To2130968762 = new int[] {
		2130968752,
		2130968753,
		2130968754,
		2130968755,
		2130968756,
		2130968757,
		2130968758,
		2130968759,
		2130968760,
		2130968761,
		2130968762
	};
	
	public static final int[] attrIds16843016To2130968768 = new int[] {
		16843016,
		2130968766,
		2130968767,
		2130968768
	};
	
	// The 42-element array read by the ATTR_IDS_16842804_TO_2130969873 constants.
	public static final int[] attrIds16842804To2130969873 = new int[] {
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968772,
		2130968773,
		2130968777,
		2130968778,
		2130968781,
		2130968782,
		2130968783,
		2130968785,
		2130968786,
		2130968787,
		2130968788,
		2130968789,
		2130968790,
		2130968791,
		2130968796,
		2130968797,
		2130968798,
		2130968800,
		2130968816,
		2130968817,
		2130968818,
		2130968819,
		2130968820,
		2130968821,
		2130968822,
		2130969088,
		2130969202,
		2130969216,
		2130969221,
		2130969630,
		2130969664,
		2130969672,
		2130969684,
		2130969856,
		2130969873
	};
	
	public static final int[] attrIds2130968771To2130969699 = new int[] {
		2130968771,
		2130968792,
		2130968793,
		2130968794,
		2130969660,
		2130969697,
		2130969699
	};
	
	public static final int[] attrIds2130969237To2130969240 = new int[] {
		2130969237,
		2130969239,
		2130969240
	};
	
	public static final int[] attrIds2130968812And2130968815 = new int[] {
		2130968812,
		2130968815
	};
	
	public static final int[] attrIds2130968813To2130969661 = new int[] {
		2130968813,
		2130969428,
		2130969661
	};
	
	public static final int[] attrIds2130968827To2130969924 = new int[] {
		2130968827,
		2130968828,
		2130968829,
		2130968923,
		2130969104,
		2130969105,
		2130969106,
		2130969107,
		2130969108,
		2130969109,
		2130969110,
		2130969111,
		2130969119,
		2130969184,
		2130969453,
		2130969643,
		2130969645,
		2130969744,
		2130969907,
		2130969909,
		2130969910,
		2130969917,
		2130969920,
		2130969924
	};
	
	public static final int[] attrIds2130969298And2130969299 = new int[] {
		2130969298,
		2130969299
	};
	
	public static final int[] attrIds16843173To2130969284 = new int[] {
		16843173,
		16843551,
		16844359,
		2130968632,
		2130969284
	};
	
	public static final int[] attrIds16843015To2130968743 = new int[] {
		16843015,
		2130968732,
		2130968742,
		2130968743
	};
	
	// This list, attrIds16842948To2130969363 and attrIds16842948To2130969954 share long stretches,
	// but each is its own array and must be edited separately. Positions also drift between them:
	// 2130968637 is at position 27 here but at 29 in the 2130969954 list, which adds 16843189 and
	// 16843190 earlier. That list also leaves out 2130969318 and 2130969341, both of which this
	// one holds.
	public static final int[] attrIds16842948To2130969974 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968637,
		2130968640,
		2130968689,
		2130968690,
		2130968691,
		2130968764,
		2130968905,
		2130968906,
		2130969047,
		2130969153,
		2130969154,
		2130969155,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969192,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969358,
		2130969363,
		2130969517,
		2130969518,
		2130969567,
		2130969576,
		2130969582,
		2130969608,
		2130969609,
		2130969610,
		2130969950,
		2130969952,
		2130969954,
		2130969974
	};
	
	// Unlike its two neighbours that open with 16842948, this list holds the run 16842965 to
	// 16842969 and 2130969292. So shared values land at different positions here as well.
	public static final int[] attrIds16842948To2130969363 = new int[] {
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16842996,
		16842997,
		16842998,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843701,
		16843702,
		16843840,
		16844091,
		16844092,
		2130968689,
		2130968690,
		2130968691,
		2130968764,
		2130968804,
		2130968805,
		2130968806,
		2130968807,
		2130968808,
		2130968902,
		2130968905,
		2130968906,
		2130969153,
		2130969154,
		2130969155,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969192,
		2130969292,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969358,
		2130969359,
		2130969363
	};
	
	public static final int[] attrIds2130968908And2130969581 = new int[] {
		2130968908,
		2130969581
	};
	
	public static final int[] attrIds16842948To2130969954 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968637,
		2130968640,
		2130968689,
		2130968690,
		2130968691,
		2130968764,
		2130968901,
		2130968905,
		2130968906,
		2130969016,
		2130969047,
		2130969153,
		2130969154,
		2130969155,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969192,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969358,
		2130969363,
		2130969517,
		2130969518,
		2130969567,
		2130969576,
		2130969582,
		2130969610,
		2130969952,
		2130969954
	};
	
	public static final int[] attrIds2130969283And2130969742 = new int[] {
		2130969283,
		2130969742
	};
	
	public static final int[] attrIds16842931To2130969357 = new int[] {
		16842931,
		2130969295,
		2130969296,
		2130969297,
		2130969346,
		2130969356,
		2130969357
	};
	
	public static final int[] attrIds2130968648To2130969463 = new int[] {
		2130968648,
		2130968991,
		2130968992,
		2130968993,
		2130968994,
		2130968995,
		2130968996,
		2130968999,
		2130969000,
		2130969001,
		2130969463
	};
	
	public static final int[] attrIds2130968646To2130969879 = new int[] {
		2130968646,
		2130968647,
		2130968688,
		2130968835,
		2130969052,
		2130969189,
		2130969706,
		2130969879
	};
	
	// Holds only 2130969070, a value that also appears in many larger arrays here, such as
	// attrIdsPrimary, attrIdsNonet and attrIds2130968614To2130969460.
	public static final int[] attrIds2130969070 = new int[] { 2130969070 };
	
	public static final int[] attrIds2130968826To2130969689 = new int[] {
		2130968826,
		2130969070,
		2130969112,
		2130969113,
		2130969202,
		2130969684,
		2130969689
	};
	
	public static final int[] attrIds2130968692And2130968693 = new int[] {
		2130968692,
		2130968693
	};
	
	// The 17-element array read by the ATTR_IDS_16842766_TO_2130969962 constants. Positions 13 and
	// 14 hold 2130969664 and 2130969672, and INDEX_15 selects 2130969684.
	public static final int[] attrIds16842766To2130969962 = new int[] {
		16842766,
		2130968669,
		2130968670,
		2130968707,
		2130969070,
		2130969088,
		2130969127,
		2130969128,
		2130969202,
		2130969214,
		2130969452,
		2130969603,
		2130969630,
		2130969664,
		2130969672,
		2130969684,
		2130969962
	};
	
	public static final int[] attrIds2130968692 = new int[] { 2130968692 };
	public static final int[] attrIds2130969271And2130969374 = new int[] {
		2130969271,
		2130969374
	};
	
	// Seven consecutive values, from 2130969174 to 2130969180.
	public static final int[] attrIds2130969174To2130969180 = new int[] {
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180
	};
	
	public static final int[] attrIds16844082To2130969959 = new int[] {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969172,
		2130969181,
		2130969182,
		2130969183,
		2130969959
	};
	
	public static final int[] attrIds16843017To2130969186 = new int[] {
		16843017,
		16843264,
		2130969186
	};
	
	// This array and attrIds16842755And16842961 differ only by 16842960. Position 1 therefore
	// holds 16842960 here but 16842961 in the two-element array.
	public static final int[] attrIds16842755To16842961 = new int[] {
		16842755,
		16842960,
		16842961
	};
	
	public static final int[] attrIds16842755And16842961 = new int[] {
		16842755,
		16842961
	};
	
	public static final int[] attrIds16843165To16844051 = new int[] {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	
	public static final int[] attrIds16843173And16844052 = new int[] {
		16843173,
		16844052
	};
	
	public static final int[] attrIds2130968635To2130969976 = new int[] {
		2130968635,
		2130968704,
		2130968726,
		2130968924,
		2130968985,
		2130969230,
		2130969231,
		2130969232,
		2130969233,
		2130969549,
		2130969632,
		2130969633,
		2130969640,
		2130969976
	};
	
	public static final int[] attrIds2130969397To2130969558 = new int[] {
		2130969397,
		2130969398,
		2130969399,
		2130969551,
		2130969553,
		2130969554,
		2130969556,
		2130969558
	};
	
	// Nineteen values. The next two lists, ending in 2130969982 and 2130969981, drop 16843552 and
	// 16843553 from the start, so every shared value after 16843551 sits two positions earlier in
	// them.
	public static final int[] attrIds16843551To2130969954 = new int[] {
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968990,
		2130969188,
		2130969517,
		2130969519,
		2130969950,
		2130969952,
		2130969954
	};
	
	// Matches attrIds16843551To2130969981 for positions 0 to 15, then continues with 2130969978 to
	// 2130969982. The other list has 2130969977 to 2130969981, so position 16 holds 2130969978
	// here and 2130969977 there.
	public static final int[] attrIds16843551To2130969982 = new int[] {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968990,
		2130969188,
		2130969517,
		2130969519,
		2130969952,
		2130969954,
		2130969978,
		2130969979,
		2130969980,
		2130969981,
		2130969982
	};
	
	public static final int[] attrIds2130968990To2130969952 = new int[] {
		2130968990,
		2130969047,
		2130969188,
		2130969281,
		2130969519,
		2130969567,
		2130969570,
		2130969571,
		2130969572,
		2130969573,
		2130969700,
		2130969952
	};
	
	public static final int[] attrIds16843551To2130969981 = new int[] {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968990,
		2130969188,
		2130969517,
		2130969519,
		2130969952,
		2130969954,
		2130969977,
		2130969978,
		2130969979,
		2130969980,
		2130969981
	};
	
	public static final int[] attrIds2130969188To2130969973 = new int[] {
		2130969188,
		2130969519,
		2130969520,
		2130969521,
		2130969539,
		2130969541,
		2130969542,
		2130969956,
		2130969957,
		2130969958,
		2130969971,
		2130969972,
		2130969973
	};
	
	public static final int[] attrIds16842948To2130969470 = new int[] {
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968689,
		2130968690,
		2130968691,
		2130968764,
		2130968905,
		2130968906,
		2130969192,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969358,
		2130969363,
		2130969451,
		2130969457,
		2130969465,
		2130969470
	};
	
	public static final int[] attrIds16842927To2130969682 = new int[] {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130969027,
		2130969032,
		2130969459,
		2130969682
	};
	
	public static final int[] attrIds16842931To16843137 = new int[] {
		16842931,
		16842996,
		16842997,
		16843137
	};
	
	public static final int[] attrIds2130969234To2130969946 = new int[] {
		2130969234,
		2130969238,
		2130969946
	};
	
	public static final int[] attrIds16843436And16843437 = new int[] {
		16843436,
		16843437
	};
	
	public static final int[] attrIds2130968662To2130968669 = new int[] {
		2130968662,
		2130968663,
		2130968664,
		2130968665,
		2130968669
	};
	
	// Six consecutive values, from 2130969400 to 2130969405.
	public static final int[] attrIds2130969400To2130969405 = new int[] {
		2130969400,
		2130969401,
		2130969402,
		2130969403,
		2130969404,
		2130969405
	};
	
	public static final int[] attrIds16843296To2130969695 = new int[] {
		16843296,
		16843916,
		2130969060,
		2130969692,
		2130969693,
		2130969694,
		2130969695
	};
	
	// The 22-element array read by the ATTR_IDS_16842964_TO_2130969922 constants. Positions 1 to 4
	// hold 16843191 to 16843194.
	public static final int[] attrIds16842964To2130969922 = new int[] {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968669,
		2130968670,
		2130968933,
		2130969070,
		2130969215,
		2130969217,
		2130969218,
		2130969219,
		2130969222,
		2130969223,
		2130969630,
		2130969664,
		2130969672,
		2130969747,
		2130969748,
		2130969922
	};
	
	public static final int[] attrIds16842766To2130969699 = new int[] {
		16842766,
		2130968770,
		2130969660,
		2130969699
	};
	
	// Eleven values read by the ATTR_IDS_16843277_TO_2130970000 constants. It ends with the
	// consecutive values 2130969998 to 2130970000.
	public static final int[] attrIds16843277To2130970000 = new int[] {
		16843277,
		2130968669,
		2130969003,
		2130969004,
		2130969005,
		2130969006,
		2130969534,
		2130969615,
		2130969998,
		2130969999,
		2130970000
	};
	
	public static final int[] attrIds16843191To2130969278 = new int[] {
		16843191,
		16843192,
		16843193,
		16843194,
		2130969252,
		2130969264,
		2130969265,
		2130969272,
		2130969273,
		2130969278
	};
	
	public static final int[] attrIds16843237To2130969748 = new int[] {
		16843237,
		2130968747,
		2130968772,
		2130968774,
		2130968775,
		2130968776,
		2130968777,
		2130969630,
		2130969664,
		2130969672,
		2130969736,
		2130969747,
		2130969748
	};
	
	// The 11-element array read by the ATTR_IDS_16843015_TO_2130969964 constants. 2130968742 is at
	// position 5 and 2130969964 at position 10.
	public static final int[] attrIds16843015To2130969964 = new int[] {
		16843015,
		2130968732,
		2130968734,
		2130968736,
		2130968737,
		2130968742,
		2130968763,
		2130968779,
		2130969091,
		2130969098,
		2130969964
	};
	
	public static final int[] attrIds2130969737And2130969738 = new int[] {
		2130969737,
		2130969738
	};
	
	public static final int[] attrIds2130969028To2130969290 = new int[] {
		2130969028,
		2130969030,
		2130969031,
		2130969033,
		2130969290
	};
	
	public static final int[] attrIds2130968742And2130969964 = new int[] {
		2130968742,
		2130969964
	};
	
	public static final int[] attrIds2130969664And2130969672 = new int[] {
		2130969664,
		2130969672
	};
	
	public static final int[] attrIds2130969883To2130969943 = new int[] {
		2130969883,
		2130969884,
		2130969885,
		2130969886,
		2130969941,
		2130969942,
		2130969943
	};
	
	public static final int[] attrIds16843958To2130969369 = new int[] {
		16843958,
		16844159,
		2130969369
	};
	
	public static final int[] attrIds16842804To2130969369 = new int[] {
		16842804,
		16844159,
		2130969369
	};
	
	public static final int[] attrIds2130968669To2130969282 = new int[] {
		2130968669,
		2130968814,
		2130969282
	};
	
	public static final int[] attrIds2130969393To2130969908 = new int[] {
		2130969393,
		2130969395,
		2130969527,
		2130969756,
		2130969908
	};
	
	// Opens like attrIds16842754To2130969931 from its second value on, but ends with 16843232,
	// which the longer list does not contain.
	public static final int[] attrIds16842766To16843232 = new int[] {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	
	public static final int[] attrIds16842754To2130969931 = new int[] {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968591,
		2130968611,
		2130968613,
		2130968634,
		2130968909,
		2130969222,
		2130969223,
		2130969536,
		2130969680,
		2130969931
	};
	
	public static final int[] attrIds16842926To2130969749 = new int[] {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969602,
		2130969749
	};
	
	// Six consecutive values, from 2130969471 to 2130969476.
	public static final int[] attrIds2130969471To2130969476 = new int[] {
		2130969471,
		2130969472,
		2130969473,
		2130969474,
		2130969475,
		2130969476
	};
	
	public static final int[] attrIds2130968637To2130969952 = new int[] {
		2130968637,
		2130968640,
		2130969047,
		2130969516,
		2130969518,
		2130969567,
		2130969608,
		2130969609,
		2130969610,
		2130969952
	};
	
	public static final int[] attrIds2130969540And2130969543 = new int[] {
		2130969540,
		2130969543
	};
	
	public static final int[] attrIds2130968644To2130969685 = new int[] {
		2130968644,
		2130968987,
		2130969292,
		2130969477,
		2130969517,
		2130969685
	};
	
	public static final int[] attrIds2130969007And2130969293 = new int[] {
		2130969007,
		2130969293
	};
	
	public static final int[] attrIds2130969807To2130969809 = new int[] {
		2130969807,
		2130969808,
		2130969809
	};
	
	public static final int[] attrIds16843093To2130969664 = new int[] {
		16843093,
		16843097,
		16843173,
		2130969396,
		2130969664
	};
	
	// The 16-element array indexed by the ATTR_IDS_2130968614_TO_2130969460 constants.
	public static final int[] attrIds2130968614To2130969460 = new int[] {
		2130968614,
		2130968669,
		2130969070,
		2130969250,
		2130969251,
		2130969256,
		2130969257,
		2130969261,
		2130969262,
		2130969263,
		2130969275,
		2130969276,
		2130969277,
		2130969278,
		2130969287,
		2130969460
	};
	
	public static final int[] attrIds2130969195To2130969672 = new int[] {
		2130969195,
		2130969259,
		2130969462,
		2130969551,
		2130969556,
		2130969558,
		2130969664,
		2130969672
	};
	
	// Holds 36 values. Its position 28 is 2130969460, which is the last element of
	// attrIds2130968614To2130969460, and positions 29 and 30 hold 2130969664 and 2130969672.
	public static final int[] attrIds16842931To2130969932 = new int[] {
		16842931,
		16842964,
		16842973,
		16843039,
		2130968710,
		2130969030,
		2130969031,
		2130969058,
		2130969070,
		2130969195,
		2130969251,
		2130969253,
		2130969255,
		2130969256,
		2130969257,
		2130969258,
		2130969263,
		2130969264,
		2130969265,
		2130969266,
		2130969267,
		2130969268,
		2130969269,
		2130969270,
		2130969274,
		2130969276,
		2130969278,
		2130969279,
		2130969460,
		2130969664,
		2130969672,
		2130969750,
		2130969751,
		2130969752,
		2130969753,
		2130969932
	};
	
	public static final int[] attrIds2130968811And2130969806 = new int[] {
		2130968811,
		2130969806
	};
	
	public static final int[] attrIds2130968650To2130969935 = new int[] {
		2130968650,
		2130969044,
		2130969045,
		2130969046,
		2130969367,
		2130969447,
		2130969456,
		2130969522,
		2130969532,
		2130969545,
		2130969631,
		2130969718,
		2130969719,
		2130969720,
		2130969721,
		2130969722,
		2130969933,
		2130969934,
		2130969935
	};
	
	public static final int[] attrIds16843126To2130969548 = new int[] {
		16843126,
		16843465,
		2130969548
	};
	
	public static final int[] attrIds2130969733 = new int[] { 2130969733 };
	public static final int[] attrIds16842972To2130969974 = new int[] {
		16842972,
		16843551,
		2130969334,
		2130969517,
		2130969974
	};
	
	public static final int[] attrIds2130969428 = new int[] { 2130969428 };
	public static final int[] attrIds2130969467And2130969966 = new int[] {
		2130969467,
		2130969966
	};
	public static final int[] attrIds2130969550And2130969557 = new int[] {
		2130969550,
		2130969557
	};
	
	public static final int[] attrIds16842948To2130969724 = new int[] {
		16842948,
		16842987,
		16842993,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969133,
		2130969294,
		2130969629,
		2130969705,
		2130969724
	};
	
	public static final int[] attrIds2130969244 = new int[] { 2130969244 };
	public static final int[] attrIds2130968699 = new int[] { 2130968699 };
	
	public static final int[] attrIds16842804To2130969906 = new int[] {
		16842804,
		16843087,
		16843088,
		2130968669,
		2130969008,
		2130969010,
		2130969070,
		2130969185,
		2130969203,
		2130969527,
		2130969747,
		2130969748,
		2130969906
	};
	
	public static final int[] attrIds16842804To2130969975 = new int[] {
		16842804,
		16842970,
		16843039,
		16843087,
		16843088,
		16843296,
		16843364,
		2130968638,
		2130968639,
		2130968652,
		2130968659,
		2130968669,
		2130968816,
		2130968898,
		2130969009,
		2130969191,
		2130969195,
		2130969203,
		2130969224,
		2130969291,
		2130969611,
		2130969612,
		2130969646,
		2130969647,
		2130969648,
		2130969754,
		2130969763,
		2130969963,
		2130969975
	};
	
	public static final int[] attrIds2130968928To2130968939 = new int[] {
		2130968928,
		2130968929,
		2130968930,
		2130968931,
		2130968932,
		2130968935,
		2130968936,
		2130968937,
		2130968938,
		2130968939
	};
	
	// Shares 2130968916, 2130968917, 2130968919, 2130968920 and 2130968922 with
	// attrIds16843071To2130968922. It also holds 2130968918 and 2130968921, which that array
	// lacks.
	public static final int[] attrIds2130968916To2130969748 = new int[] {
		2130968916,
		2130968917,
		2130968918,
		2130968919,
		2130968920,
		2130968921,
		2130968922,
		2130969664,
		2130969672,
		2130969747,
		2130969748
	};
	
	// The 8-element array read by the OF_8 constants.
	public static final int[] attrIds16843039To2130969672Of8 = new int[] {
		16843039,
		16843040,
		16843840,
		2130968669,
		2130968694,
		2130968927,
		2130969664,
		2130969672
	};
	
	public static final int[] attrIds16842766To2130969946 = new int[] {
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130969193,
		2130969194,
		2130969285,
		2130969286,
		2130969468,
		2130969880,
		2130969881,
		2130969882,
		2130969887,
		2130969888,
		2130969889,
		2130969893,
		2130969894,
		2130969895,
		2130969896,
		2130969897,
		2130969901,
		2130969902,
		2130969903,
		2130969937,
		2130969938,
		2130969939,
		2130969944,
		2130969945,
		2130969946
	};
	
	public static final int[] attrIds2130969702To2130969704 = new int[] {
		2130969702,
		2130969703,
		2130969704
	};
	
	// The 10-element array read by the OF_10 constants, which cover positions 0 to 9.
	public static final int[] attrIds16843039To2130969672Of10 = new int[] {
		16843039,
		2130968612,
		2130968642,
		2130968666,
		2130968669,
		2130968670,
		2130969070,
		2130969448,
		2130969664,
		2130969672
	};
	
	// Ends with 2130969585, which is also position 22 of attrIdsPrimary.
	public static final int[] attrIds16842930To2130969585 = new int[] {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969585
	};
	
	public static final int[] attrIds16842960And2130968907 = new int[] {
		16842960,
		2130968907
	};
	
	public static final int[] attrIds16843036To16843533 = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	
	// Single-element arrays. 16843161 also appears in attrIdsDuo and attrIdsQuad.
	public static final int[] attrIds16843161 = new int[] { 16843161 };
	public static final int[] attrIds2130969011 = new int[] { 2130969011 };
	public static final int[] attrIds16843044To2130969949 = new int[] {
		16843044,
		16843045,
		16843074,
		2130969687,
		2130969717,
		2130969768,
		2130969769,
		2130969773,
		2130969890,
		2130969891,
		2130969892,
		2130969936,
		2130969948,
		2130969949
	};
	
	// Holds 2130969964 alone. That value also closes attrIds16843015To2130969964 and
	// attrIds2130968742And2130969964.
	public static final int[] attrIds2130969964 = new int[] { 2130969964 };
	public static final int[] attrIds16842754To16843087 = new int[] {
		16842754,
		16842994,
		16843087
	};
	
	// Holds 27 values, mostly consecutive from 2130969776. 2130969798 and 2130969801 are skipped,
	// so position 22 holds 2130969799 and position 24 holds 2130969802.
	public static final int[] attrIds2130969776To2130969804 = new int[] {
		2130969776,
		2130969777,
		2130969778,
		2130969779,
		2130969780,
		2130969781,
		2130969782,
		2130969783,
		2130969784,
		2130969785,
		2130969786,
		2130969787,
		2130969788,
		2130969789,
		2130969790,
		2130969791,
		2130969792,
		2130969793,
		2130969794,
		2130969795,
		2130969796,
		2130969797,
		2130969799,
		2130969800,
		2130969802,
		2130969803,
		2130969804
	};
	
	// The 16-element array read by the ATTR_IDS_16842901_TO_2130969866 constants.
	public static final int[] attrIds16842901To2130969866 = new int[] {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130969173,
		2130969182,
		2130969810,
		2130969866
	};
	
	public static final int[] attrIds2130969861 = new int[] { 2130969861 };
	// The 74-element array read by the ATTR_IDS_16842766_TO_2130969762 constants, which run from
	// INDEX_0 to INDEX_73.
	public static final int[] attrIds16842766To2130969762 = new int[] {
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		16843095,
		16843098,
		2130968715,
		2130968716,
		2130968717,
		2130968718,
		2130968719,
		2130968720,
		2130968721,
		2130968722,
		2130968723,
		2130968724,
		2130968725,
		2130968940,
		2130968941,
		2130968942,
		2130968943,
		2130968944,
		2130968945,
		2130968988,
		2130968989,
		2130969078,
		2130969079,
		2130969080,
		2130969081,
		2130969082,
		2130969083,
		2130969084,
		2130969085,
		2130969092,
		2130969093,
		2130969094,
		2130969095,
		2130969096,
		2130969097,
		2130969099,
		2130969100,
		2130969103,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969562,
		2130969563,
		2130969564,
		2130969565,
		2130969566,
		2130969578,
		2130969579,
		2130969580,
		2130969599,
		2130969600,
		2130969601,
		2130969664,
		2130969672,
		2130969726,
		2130969727,
		2130969728,
		2130969729,
		2130969730,
		2130969731,
		2130969732,
		2130969760,
		2130969761,
		2130969762
	};
	
	public static final int[] attrIds16842804To2130969087 = new int[] {
		16842804,
		2130969086,
		2130969087
	};
	
	// Positions 5 to 10 hold 2130968910 to 2130968915, the same run that fills positions 3 to 8 of
	// attrIdsPrimary.
	public static final int[] attrIds16842927To2130969919 = new int[] {
		16842927,
		16843072,
		2130968733,
		2130968824,
		2130968825,
		2130968910,
		2130968911,
		2130968912,
		2130968913,
		2130968914,
		2130968915,
		2130969392,
		2130969394,
		2130969449,
		2130969460,
		2130969525,
		2130969526,
		2130969585,
		2130969755,
		2130969757,
		2130969758,
		2130969907,
		2130969911,
		2130969912,
		2130969913,
		2130969914,
		2130969915,
		2130969916,
		2130969918,
		2130969919
	};
	
	public static final int[] attrIds16842804To2130969683 = new int[] {
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130968669,
		2130969683
	};
	
	// Twelve values. It matches attrIds16843551To2130969954 from that list's second element
	// through 16843840, then ends with 2130969950.
	public static final int[] attrIds16843552To2130969950 = new int[] {
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130969950
	};
	
	public static final int[] attrIds16842960To2130969953 = new int[] {
		16842960,
		2130968658,
		2130968903,
		2130968904,
		2130969064,
		2130969293,
		2130969514,
		2130969567,
		2130969725,
		2130969951,
		2130969953
	};
	
	public static final int[] attrIds2130968907To2130969627 = new int[] {
		2130968907,
		2130969624,
		2130969625,
		2130969626,
		2130969627
	};
	
	public static final int[] attrIds16842752To2130969878 = new int[] {
		16842752,
		16842970,
		2130969552,
		2130969555,
		2130969878
	};
	
	// The second three-element array that opens with 16842964. It is not the array read by the
	// ATTR_IDS_16842964_TO_2130969922 constants.
	public static final int[] attrIds16842964To2130968670 = new int[] {
		16842964,
		2130968669,
		2130968670
	};
	
	// Holds only 16842948, the value that opens several of the longer arrays above.
	public static final int[] attrIds16842948 = new int[] { 16842948 };
	// Three values. 16842960 leads here, as it does in attrIds16842960And2130968907 and
	// attrIds16842960To2130969953.
	public static final int[] attrIds16842960To16842995 = new int[] {
		16842960,
		16842994,
		16842995
	};
}
