/*
 * Holds fixed tables of integer attribute ids, each grouped into an int array, plus int constants
 * that each give the position of one id within the array whose name they extend. Every field is a
 * static final initializer, so nothing here is computed or changed at run time. Each array lists
 * its ids in strictly ascending order, and each array's name repeats its size and its smallest and
 * largest id in hex. An INDEX constant only has meaning next to its own array: the same id often
 * sits at different positions in different arrays. The arrays are single shared instances, and
 * final fixes only the reference, so writing into an element changes that set for every reader.
 */
package app.resources;

/**
 * Styleable attribute sets and the index of each attribute used within its set.
 * A set's name gives its size and its first and last attribute id in hex.
 */
public final class ResourceIds
{
    /**
     * The name comes from the contents. 2130903105 minus 0x7F030000 (2130903040) leaves 65, which
     * is 0x41, and 2130903933 minus 2130903040 leaves 893, which is 0x37D. Because the array is
     * ascending, these are its first and last ids. An id inserted out of order would stop the
     * name's ends from matching the smallest and largest values.
     */
    public static final int ATTRS_29_7F030041_7F03037D[] =
    {
                2130903105, 2130903112, 2130903113, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284,
                2130903285, 2130903323, 2130903339, 2130903340, 2130903364, 2130903451, 2130903458, 2130903464,
                2130903465, 2130903468, 2130903481, 2130903499, 2130903614, 2130903685, 2130903730, 2130903738,
                2130903739, 2130903829, 2130903832, 2130903923, 2130903933
    };
    /**
     * A one-id set is named by its count and its single id: 16842931 minus 0x01010000 (16842752)
     * is 179, which is 0xB3. The same id also heads ATTRS_7_010100B3_7F030224 and
     * ATTRS_4_010100B3_01010181, so it sits at position 0 in all three.
     */
    public static final int ATTRS_1_010100B3[] =
    {
                16842931
    };
    /**
     * Its single id, 16843071, also heads ATTRS_13_0101013F_7F0300FC. In
     * ATTRS_109_010100C4_7F0303A8 the same id is at position 11, so a position found in one set
     * cannot be carried over to another.
     */
    public static final int ATTRS_1_0101013F[] =
    {
                16843071
    };
    /**
     * It has length zero, so reading with it requests no attributes. Any index into it throws
     * ArrayIndexOutOfBoundsException, and no INDEX constant pairs with it.
     */
    public static final int EMPTY_ATTRS[] = new int[0];
    /**
     * It has the same first and last ids as ATTRS_29_7F030041_7F03037D, so only the leading count
     * keeps the two names apart. Of its four middle ids, only 2130903228 does not also appear in
     * that larger set.
     */
    public static final int ATTRS_6_7F030041_7F03037D[] =
    {
                2130903105, 2130903112, 2130903228, 2130903451, 2130903832, 2130903933
    };
    public static final int ATTRS_2_7F030157_7F0301BF[] =
    {
                2130903383, 2130903487
    };
    /**
     * In every mixed set the 0x0101 ids come before the 0x7F03 ids. This follows from the
     * ascending order: the smallest 0x7F03 value, 2130903040, is larger than any 0x0101 value, so
     * 16842994 here must lead.
     */
    public static final int ATTRS_8_010100F2_7F0302EB[] =
    {
                16842994, 2130903159, 2130903160, 2130903602, 2130903603, 2130903681, 2130903785, 2130903787
    };
    /**
     * ATTRS_6_0101011C_0101030D_COPY holds the same six ids in the same order. The two are
     * separate array objects, so a write to one is not seen through the other, and comparing them
     * by reference gives false.
     */
    public static final int ATTRS_6_0101011C_0101030D[] =
    {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Here 16843161 (0x01010199) is at position 1. It is at position 0 in
     * ATTRS_4_01010199_0101044B and in ATTRS_1_01010199.
     */
    public static final int ATTRS_2_010100D0_01010199[] =
    {
                16842960, 16843161
    };
    public static final int ATTRS_4_01010199_0101044B[] =
    {
                16843161, 16843849, 16843850, 16843851
    };
    /**
     * This set has no INDEX constants, so any position into it must be counted by hand. For
     * example, 2130903364 is at 3 and the last id, 2130903822 (0x7F03030E), is at 7.
     */
    public static final int ATTRS_8_010100D4_7F03030E[] =
    {
                16842964, 16843919, 16844096, 2130903364, 2130903384, 2130903592, 2130903593, 2130903822
    };
    public static final int ATTRS_4_7F030308_7F03030C[] =
    {
                2130903816, 2130903817, 2130903819, 2130903820
    };
    public static final int ATTRS_2_7F030226_7F030227[] =
    {
                2130903590, 2130903591
    };
    /**
     * Each INDEX constant equals the position of an id in the array named by its prefix.
     * ATTRS_2_7F030226_7F030227[INDEX_0] reads 2130903590 and [INDEX_1] reads 2130903591.
     * Inserting an id before position 1 would leave INDEX_1 pointing at a different attribute.
     */
    public static final int ATTRS_2_7F030226_7F030227_INDEX_0 = 0;
    public static final int ATTRS_2_7F030226_7F030227_INDEX_1 = 1;
    public static final int ATTRS_4_01010119_7F030372[] =
    {
                16843033, 2130903807, 2130903921, 2130903922
    };
    public static final int ATTRS_4_01010142_7F03036F[] =
    {
                16843074, 2130903917, 2130903918, 2130903919
    };
    public static final int ATTRS_7_01010034_01010393[] =
    {
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * The id 16842804 is the smallest value in this set, so it comes first here. For the same
     * reason it leads every other set that contains it, such as ATTRS_42_01010034_7F03035E and
     * ATTRS_3_01010034_7F03014E.
     */
    public static final int ATTRS_21_01010034_7F03035D[] =
    {
                16842804, 2130903099, 2130903100, 2130903101, 2130903102, 2130903103, 2130903348, 2130903349,
                2130903350, 2130903351, 2130903353, 2130903354, 2130903355, 2130903356, 2130903410, 2130903432,
                2130903441, 2130903522, 2130903595, 2130903873, 2130903901
    };
    /**
     * This is the largest set. It starts with two 0x0101 ids, then 2130903040, which is exactly
     * 0x7F030000, the smallest possible 0x7F03 value. It ends at 2130903993: 953 above 2130903040,
     * which is 0x3B9.
     */
    public static final int ATTRS_127_01010057_7F0303B9[] =
    {
                16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
                2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
                2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
                2130903071, 2130903072, 2130903077, 2130903079, 2130903080, 2130903081, 2130903082, 2130903098,
                2130903135, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903162, 2130903163,
                2130903182, 2130903191, 2130903236, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241,
                2130903242, 2130903249, 2130903250, 2130903257, 2130903295, 2130903336, 2130903337, 2130903338,
                2130903341, 2130903343, 2130903358, 2130903359, 2130903361, 2130903362, 2130903363, 2130903464,
                2130903479, 2130903598, 2130903599, 2130903600, 2130903601, 2130903604, 2130903605, 2130903606,
                2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903707, 2130903708,
                2130903709, 2130903729, 2130903731, 2130903743, 2130903745, 2130903746, 2130903747, 2130903764,
                2130903767, 2130903768, 2130903769, 2130903797, 2130903798, 2130903839, 2130903884, 2130903886,
                2130903887, 2130903888, 2130903890, 2130903891, 2130903892, 2130903893, 2130903896, 2130903897,
                2130903935, 2130903936, 2130903937, 2130903938, 2130903975, 2130903984, 2130903985, 2130903986,
                2130903987, 2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993
    };
    /**
     * All seven positions of this set have an INDEX constant below it.
     */
    public static final int ATTRS_7_7F030042_7F0303A6[] =
    {
                2130903106, 2130903116, 2130903118, 2130903466, 2130903649, 2130903690, 2130903974
    };
    /**
     * INDEX_0 through INDEX_6 equal 0 through 6. For example, ATTRS_7_7F030042_7F0303A6[INDEX_6]
     * reads 2130903974, which is 0x7F0303A6, the last id named in the array.
     */
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_0 = 0;
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_1 = 1;
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_2 = 2;
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_3 = 3;
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_4 = 4;
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_5 = 5;
    public static final int ATTRS_7_7F030042_7F0303A6_INDEX_6 = 6;
    public static final int ATTRS_9_01010139_7F03038E[] =
    {
                16843065, 2130903456, 2130903482, 2130903662, 2130903778, 2130903780, 2130903945, 2130903948,
                2130903950
    };
    /**
     * This set and ATTRS_12_7F03004A_7F03026A both open with 2130903114 and 2130903364, so their
     * names differ only in count and last id. Its last three ids, 2130903701, 2130903703 and
     * 2130903704, form the whole of ATTRS_3_7F030295_7F030298.
     */
    public static final int ATTRS_11_7F03004A_7F030298[] =
    {
                2130903114, 2130903364, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903459,
                2130903701, 2130903703, 2130903704
    };
    public static final int ATTRS_12_7F03004A_7F03026A[] =
    {
                2130903114, 2130903364, 2130903491, 2130903494, 2130903496, 2130903497, 2130903500, 2130903512,
                2130903513, 2130903514, 2130903521, 2130903658
    };
    public static final int ATTRS_13_01010440_7F0302DF[] =
    {
                16843840, 2130903114, 2130903125, 2130903126, 2130903127, 2130903128, 2130903129, 2130903131,
                2130903132, 2130903133, 2130903446, 2130903772, 2130903775
    };
    /**
     * Constants cover positions 0 through 11. INDEX_11 selects 2130903772, which is at 37 in
     * ATTRS_42_01010034_7F03035E and at 0 in ATTRS_2_7F0302DC_7F0302DF. Reading that value with a
     * different array's constant would return some other attribute.
     */
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_0 = 0;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_1 = 1;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_2 = 2;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_3 = 3;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_4 = 4;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_5 = 5;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_6 = 6;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_7 = 7;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_8 = 8;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_9 = 9;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_10 = 10;
    public static final int ATTRS_13_01010440_7F0302DF_INDEX_11 = 11;
    public static final int ATTRS_1_7F03002B[] =
    {
                2130903083
    };
    /**
     * Positions 0 and 1 hold the adjacent ids 16843071 and 16843072. The same pair appears in
     * ATTRS_109_010100C4_7F0303A8 at 11 and 12.
     */
    public static final int ATTRS_13_0101013F_7F0300FC[] =
    {
                16843071, 16843072, 2130903173, 2130903174, 2130903175, 2130903177, 2130903178, 2130903179,
                2130903286, 2130903287, 2130903289, 2130903290, 2130903292
    };
    public static final int ATTRS_42_01010034_7F03035E[] =
    {
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903185, 2130903186,
                2130903189, 2130903190, 2130903192, 2130903193, 2130903194, 2130903196, 2130903197, 2130903198,
                2130903199, 2130903200, 2130903201, 2130903202, 2130903207, 2130903208, 2130903209, 2130903211,
                2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903375,
                2130903457, 2130903469, 2130903473, 2130903754, 2130903772, 2130903775, 2130903782, 2130903898,
                2130903902
    };
    /**
     * Constants exist for positions 0, 1, 3 through 37, and 39 through 41, and each equals its
     * position. INDEX_3 reads 16842923, and INDEX_41 reads 2130903902, which is 0x7F03035E, the
     * last id in the name.
     */
    public static final int ATTRS_42_01010034_7F03035E_INDEX_0 = 0;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_1 = 1;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_3 = 3;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_4 = 4;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_5 = 5;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_6 = 6;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_7 = 7;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_8 = 8;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_9 = 9;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_10 = 10;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_11 = 11;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_12 = 12;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_13 = 13;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_14 = 14;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_15 = 15;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_16 = 16;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_17 = 17;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_18 = 18;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_19 = 19;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_20 = 20;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_21 = 21;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_22 = 22;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_23 = 23;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_24 = 24;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_25 = 25;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_26 = 26;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_27 = 27;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_28 = 28;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_29 = 29;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_30 = 30;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_31 = 31;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_32 = 32;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_33 = 33;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_34 = 34;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_35 = 35;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_36 = 36;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_37 = 37;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_39 = 39;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_40 = 40;
    public static final int ATTRS_42_01010034_7F03035E_INDEX_41 = 41;
    /**
     * This set shares 2130903770 and 2130903789 with ATTRS_3_7F03008F_7F0302ED, at positions 4 and
     * 6 here but 1 and 2 there.
     */
    public static final int ATTRS_7_7F030090_7F0302ED[] =
    {
                2130903184, 2130903203, 2130903204, 2130903205, 2130903770, 2130903788, 2130903789
    };
    /**
     * Every position 0 through 6 has a constant. INDEX_5 reads 2130903788, the one 0x7F0302xx id
     * in this set that the three-id set does not contain.
     */
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_0 = 0;
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_1 = 1;
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_2 = 2;
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_3 = 3;
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_4 = 4;
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_5 = 5;
    public static final int ATTRS_7_7F030090_7F0302ED_INDEX_6 = 6;
    public static final int ATTRS_3_7F0301BB_7F0301BE[] =
    {
                2130903483, 2130903485, 2130903486
    };
    /**
     * A name gives only the two ends of a set, not a contiguous range. Between 2130903217 (0xB1)
     * and 2130903220 (0xB4) lie 2130903218 and 2130903219, which belong instead to
     * ATTRS_3_7F0300B2_7F0302DB and ATTRS_2_7F0300B3_7F0301DC.
     */
    public static final int ATTRS_2_7F0300B1_7F0300B4[] =
    {
                2130903217, 2130903220
    };
    public static final int ATTRS_2_7F0300B1_7F0300B4_INDEX_0 = 0;
    public static final int ATTRS_2_7F0300B1_7F0300B4_INDEX_1 = 1;
    public static final int ATTRS_3_7F0300B2_7F0302DB[] =
    {
                2130903218, 2130903641, 2130903771
    };
    /**
     * INDEX_1 reads 2130903641. That same id is the only entry of ATTRS_1_7F030259, where its
     * constant INDEX_0 is 0.
     */
    public static final int ATTRS_3_7F0300B2_7F0302DB_INDEX_0 = 0;
    public static final int ATTRS_3_7F0300B2_7F0302DB_INDEX_1 = 1;
    public static final int ATTRS_3_7F0300B2_7F0302DB_INDEX_2 = 2;
    /**
     * The last id 2130903934 is 894 above 2130903040, which is 0x37E. Its neighbour 2130903923
     * also sits in ATTRS_29_7F030041_7F03037D.
     */
    public static final int ATTRS_17_7F0300C0_7F03037E[] =
    {
                2130903232, 2130903233, 2130903293, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390,
                2130903391, 2130903392, 2130903653, 2130903759, 2130903761, 2130903823, 2130903923, 2130903924,
                2130903934
    };
    public static final int ATTRS_2_7F0301EE_7F0301EF[] =
    {
                2130903534, 2130903535
    };
    public static final int ATTRS_2_7F0301EE_7F0301EF_INDEX_0 = 0;
    public static final int ATTRS_2_7F0301EE_7F0301EF_INDEX_1 = 1;
    public static final int ATTRS_5_010101A5_7F0301DE[] =
    {
                16843173, 16843551, 16844359, 2130903084, 2130903518
    };
    public static final int ATTRS_4_01010107_7F03007D[] =
    {
                16843015, 2130903157, 2130903164, 2130903165
    };
    /**
     * This set and ATTRS_111_010100C4_7F030394 share a long run of consecutive ids from 2130903536
     * to 2130903586. The run skips 2130903578, which appears in ATTRS_7_010100B3_7F030224 instead.
     */
    public static final int ATTRS_109_010100C4_7F0303A8[] =
    {
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903089, 2130903120,
                2130903121, 2130903122, 2130903181, 2130903276, 2130903347, 2130903412, 2130903413, 2130903414,
                2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422,
                2130903423, 2130903424, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903536,
                2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544,
                2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552,
                2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560,
                2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568,
                2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576,
                2130903577, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585,
                2130903586, 2130903675, 2130903676, 2130903715, 2130903722, 2130903954, 2130903956, 2130903976
    };
    /**
     * Like the 109-id and 111-id sets, it starts with 16842948 and carries the run 2130903536 to
     * 2130903586 without 2130903578. Its extra ids, such as 16842965 to 16842969, shift every
     * shared id to a different position.
     */
    public static final int ATTRS_90_010100C4_7F030225[] =
    {
                16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
                16843071, 16843072, 16843699, 16843700, 16843840, 2130903120, 2130903121, 2130903122, 2130903181,
                2130903273, 2130903276, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417,
                2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903426,
                2130903427, 2130903428, 2130903429, 2130903430, 2130903528, 2130903536, 2130903537, 2130903538,
                2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546,
                2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554,
                2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562,
                2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570,
                2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903579,
                2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903589
    };
    public static final int ATTRS_2_7F0300EE_7F0302AF[] =
    {
                2130903278, 2130903727
    };
    /**
     * Compared with ATTRS_109_010100C4_7F0303A8, this set adds 16843189, 16843190 and 2130903335
     * and drops 2130903976. So 16843551 moves from position 13 there to 15 here, and positions
     * cannot be reused across the two.
     */
    public static final int ATTRS_111_010100C4_7F030394[] =
    {
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130903089, 2130903120, 2130903121, 2130903122, 2130903181, 2130903276, 2130903335, 2130903347,
                2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419,
                2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903426, 2130903427, 2130903428,
                2130903429, 2130903430, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541,
                2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549,
                2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557,
                2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565,
                2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573,
                2130903574, 2130903575, 2130903576, 2130903577, 2130903579, 2130903580, 2130903581, 2130903582,
                2130903583, 2130903584, 2130903585, 2130903586, 2130903675, 2130903676, 2130903715, 2130903722,
                2130903954, 2130903956
    };
    public static final int ATTRS_2_7F0301DD_7F03030D[] =
    {
                2130903517, 2130903821
    };
    /**
     * This set holds 2130903578, the id the long runs in the 67-id, 90-id, 109-id and 111-id sets
     * step over. Here it is at position 4, after the three consecutive ids 2130903531 to
     * 2130903533.
     */
    public static final int ATTRS_7_010100B3_7F030224[] =
    {
                16842931, 2130903531, 2130903532, 2130903533, 2130903578, 2130903587, 2130903588
    };
    public static final int ATTRS_9_7F030039_7F03011D[] =
    {
                2130903097, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903324,
                2130903325
    };
    public static final int ATTRS_8_7F030037_7F030361[] =
    {
                2130903095, 2130903096, 2130903119, 2130903235, 2130903352, 2130903445, 2130903796, 2130903905
    };
    public static final int ATTRS_6_7F0300BF_7F0302EA[] =
    {
                2130903231, 2130903364, 2130903393, 2130903457, 2130903782, 2130903786
    };
    public static final int ATTRS_2_7F030053_7F030054[] =
    {
                2130903123, 2130903124
    };
    /**
     * Both constants equal their positions. INDEX_0 reads 2130903123, the same id that
     * ATTRS_1_7F030053 holds at its own position 0.
     */
    public static final int ATTRS_2_7F030053_7F030054_INDEX_0 = 0;
    public static final int ATTRS_2_7F030053_7F030054_INDEX_1 = 1;
    public static final int ATTRS_17_0101000E_7F0303A2[] =
    {
                16842766, 2130903114, 2130903115, 2130903134, 2130903364, 2130903375, 2130903400, 2130903401,
                2130903457, 2130903467, 2130903652, 2130903736, 2130903754, 2130903772, 2130903775, 2130903782,
                2130903970
    };
    public static final int ATTRS_1_7F030053[] =
    {
                2130903123
    };
    /**
     * This constant and ATTRS_2_7F030053_7F030054_INDEX_0 both equal 0 and read the same id
     * 2130903123, but each still belongs to its own array.
     */
    public static final int ATTRS_1_7F030053_INDEX_0 = 0;
    public static final int ATTRS_2_7F0301D4_7F03022C[] =
    {
                2130903508, 2130903596
    };
    public static final int ATTRS_2_7F0301D4_7F03022C_INDEX_0 = 0;
    public static final int ATTRS_2_7F0301D4_7F03022C_INDEX_1 = 1;
    /**
     * The ids run without a gap from 2130903433 to 2130903439. So the count is the last minus the
     * first plus one: 0x18F minus 0x189 plus 1 gives 7.
     */
    public static final int ATTRS_7_7F030189_7F03018F[] =
    {
                2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439
    };
    public static final int ATTRS_10_01010532_7F030399[] =
    {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130903431, 2130903440, 2130903441, 2130903442,
                2130903961
    };
    public static final int ATTRS_3_01010109_7F030193[] =
    {
                16843017, 16843264, 2130903443
    };
    /**
     * All three positions have constants. The first two read the 0x0101 ids 16843017 and 16843264,
     * and INDEX_2 reads the single 0x7F03 id 2130903443.
     */
    public static final int ATTRS_3_01010109_7F030193_INDEX_0 = 0;
    public static final int ATTRS_3_01010109_7F030193_INDEX_1 = 1;
    public static final int ATTRS_3_01010109_7F030193_INDEX_2 = 2;
    /**
     * This set holds only 0x0101 ids, so both ends of its name start with 0101. The last id,
     * 16844051, is 1299 above 16842752, which is 0x513.
     */
    public static final int ATTRS_12_0101019D_01010513[] =
    {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051
    };
    public static final int ATTRS_2_010101A5_01010514[] =
    {
                16843173, 16844052
    };
    public static final int ATTRS_9_7F03002E_7F0303AA[] =
    {
                2130903086, 2130903151, 2130903294, 2130903314, 2130903699, 2130903755, 2130903756, 2130903757,
                2130903978
    };
    public static final int ATTRS_3_7F030295_7F030298[] =
    {
                2130903701, 2130903703, 2130903704
    };
    public static final int ATTRS_18_0101031F_7F030394[] =
    {
                16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130903316, 2130903444, 2130903675, 2130903677, 2130903954, 2130903956
    };
    /**
     * The two 20-id sets, ending 0x7F0303AF and 0x7F0303AE, differ only at their tail. This one
     * ends 2130903980 to 2130903983, while the other holds 2130903979 to 2130903982, so only the
     * last hex digit of the names tells them apart.
     */
    public static final int ATTRS_20_0101031F_7F0303AF[] =
    {
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903316, 2130903444, 2130903675, 2130903677, 2130903954, 2130903956, 2130903980,
                2130903981, 2130903982, 2130903983
    };
    public static final int ATTRS_12_7F030114_7F030392[] =
    {
                2130903316, 2130903347, 2130903444, 2130903515, 2130903677, 2130903715, 2130903717, 2130903718,
                2130903719, 2130903720, 2130903790, 2130903954
    };
    public static final int ATTRS_20_0101031F_7F0303AE[] =
    {
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903316, 2130903444, 2130903675, 2130903677, 2130903954, 2130903956, 2130903979,
                2130903980, 2130903981, 2130903982
    };
    public static final int ATTRS_10_7F030194_7F030398[] =
    {
                2130903444, 2130903677, 2130903678, 2130903679, 2130903692, 2130903694, 2130903695, 2130903958,
                2130903959, 2130903960
    };
    /**
     * This set drops 2130903567 from the shared run, so it goes straight from 2130903566 to
     * 2130903568. It then ends with four ids, 2130903650 to 2130903665, that none of the 90-id,
     * 109-id or 111-id sets hold.
     */
    public static final int ATTRS_67_010100C4_7F030271[] =
    {
                16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130903120, 2130903121, 2130903122, 2130903181, 2130903276, 2130903536, 2130903537, 2130903538,
                2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546,
                2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554,
                2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562,
                2130903563, 2130903564, 2130903565, 2130903566, 2130903568, 2130903569, 2130903570, 2130903571,
                2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903579, 2130903580,
                2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903650, 2130903655,
                2130903661, 2130903665
    };
    public static final int ATTRS_9_010100AF_7F0302E5[] =
    {
                16842927, 16842948, 16843046, 16843047, 16843048, 2130903340, 2130903342, 2130903657, 2130903781
    };
    public static final int ATTRS_4_010100B3_01010181[] =
    {
                16842931, 16842996, 16842997, 16843137
    };
    public static final int ATTRS_2_7F0301B8_7F0301BC[] =
    {
                2130903480, 2130903484
    };
    public static final int ATTRS_2_010102AC_010102AD[] =
    {
                16843436, 16843437
    };
    public static final int ATTRS_4_7F030043_7F030046[] =
    {
                2130903107, 2130903108, 2130903109, 2130903110
    };
    public static final int ATTRS_5_7F030242_7F030246[] =
    {
                2130903618, 2130903619, 2130903620, 2130903621, 2130903622
    };
    public static final int ATTRS_1_01010220[] =
    {
                16843296
    };
    /**
     * INDEX_0 reads 16843296, which is 544 above 16842752, or 0x220. The same id sits at position
     * 2 of ATTRS_17_010100DA_7F0303A9.
     */
    public static final int ATTRS_1_01010220_INDEX_0 = 0;
    public static final int ATTRS_21_010100D4_7F030312[] =
    {
                16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903114, 2130903115, 2130903302,
                2130903364, 2130903468, 2130903470, 2130903471, 2130903472, 2130903474, 2130903475, 2130903754,
                2130903772, 2130903775, 2130903825, 2130903826
    };
    /**
     * Constants cover positions 0 through 16, 19 and 20. INDEX_8 reads 2130903302, an id that lies
     * between 2130903301 and 2130903303 of ATTRS_10_7F030101_7F03010B but is not part of that set.
     */
    public static final int ATTRS_21_010100D4_7F030312_INDEX_0 = 0;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_1 = 1;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_2 = 2;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_3 = 3;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_4 = 4;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_5 = 5;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_6 = 6;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_7 = 7;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_8 = 8;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_9 = 9;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_10 = 10;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_11 = 11;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_12 = 12;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_13 = 13;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_14 = 14;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_15 = 15;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_16 = 16;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_19 = 19;
    public static final int ATTRS_21_010100D4_7F030312_INDEX_20 = 20;
    public static final int ATTRS_3_7F03008F_7F0302ED[] =
    {
                2130903183, 2130903770, 2130903789
    };
    /**
     * Each constant equals its position. INDEX_1 and INDEX_2 read 2130903770 and 2130903789, the
     * same ids that ATTRS_7_7F030090_7F0302ED_INDEX_4 and _INDEX_6 read from the larger set.
     */
    public static final int ATTRS_3_7F03008F_7F0302ED_INDEX_0 = 0;
    public static final int ATTRS_3_7F03008F_7F0302ED_INDEX_1 = 1;
    public static final int ATTRS_3_7F03008F_7F0302ED_INDEX_2 = 2;
    public static final int ATTRS_10_0101020D_7F0303BC[] =
    {
                16843277, 2130903326, 2130903327, 2130903328, 2130903329, 2130903689, 2130903744, 2130903994,
                2130903995, 2130903996
    };
    /**
     * Constants exist for positions 1 to 4 and 6 to 9. INDEX_1 reads 2130903326 and INDEX_9 reads
     * 2130903996, which is 0x7F0303BC, the last id in the name.
     */
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_1 = 1;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_2 = 2;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_3 = 3;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_4 = 4;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_6 = 6;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_7 = 7;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_8 = 8;
    public static final int ATTRS_10_0101020D_7F0303BC_INDEX_9 = 9;
    public static final int ATTRS_10_010101B7_7F0301DA[] =
    {
                16843191, 16843192, 16843193, 16843194, 2130903492, 2130903501, 2130903502, 2130903509,
                2130903510, 2130903514
    };
    /**
     * Every position 0 through 9 has a constant. The four 0x0101 ids, 16843191 to 16843194, take
     * positions 0 to 3, and the same four ids sit at 1 to 4 in ATTRS_21_010100D4_7F030312.
     */
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_0 = 0;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_1 = 1;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_2 = 2;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_3 = 3;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_4 = 4;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_5 = 5;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_6 = 6;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_7 = 7;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_8 = 8;
    public static final int ATTRS_10_010101B7_7F0301DA_INDEX_9 = 9;
    public static final int ATTRS_12_010101E5_7F030312[] =
    {
                16843237, 2130903176, 2130903185, 2130903187, 2130903188, 2130903189, 2130903754, 2130903772,
                2130903775, 2130903818, 2130903825, 2130903826
    };
    public static final int ATTRS_2_7F03007C_7F0303A3[] =
    {
                2130903164, 2130903971
    };
    public static final int ATTRS_2_7F03007C_7F0303A3_INDEX_0 = 0;
    public static final int ATTRS_2_7F03007C_7F0303A3_INDEX_1 = 1;
    /**
     * This set has the same two ids in the same order as ATTRS_2_7F03007C_7F0303A3, so the name
     * takes a COPY suffix to stay unique. Its constants equal the originals' values, but they
     * index this separate array object.
     */
    public static final int ATTRS_2_7F03007C_7F0303A3_COPY[] =
    {
                2130903164, 2130903971
    };
    public static final int ATTRS_2_7F03007C_7F0303A3_COPY_INDEX_0 = 0;
    public static final int ATTRS_2_7F03007C_7F0303A3_COPY_INDEX_1 = 1;
    /**
     * Both ids, 2130903772 (0x2DC) and 2130903775 (0x2DF), recur in many larger sets at positions
     * that differ from set to set. Here they are at 0 and 1.
     */
    public static final int ATTRS_2_7F0302DC_7F0302DF[] =
    {
                2130903772, 2130903775
    };
    public static final int ATTRS_2_7F0302DC_7F0302DF_INDEX_0 = 0;
    public static final int ATTRS_2_7F0302DC_7F0302DF_INDEX_1 = 1;
    public static final int ATTRS_3_010104B6_7F03022B[] =
    {
                16843958, 16844159, 2130903595
    };
    /**
     * This set and ATTRS_3_01010034_7F03022B differ only at position 0. So INDEX_1 and INDEX_2
     * read 16844159 and 2130903595 from either array, while INDEX_0 reads 16843958 here but
     * 16842804 there.
     */
    public static final int ATTRS_3_010104B6_7F03022B_INDEX_0 = 0;
    public static final int ATTRS_3_010104B6_7F03022B_INDEX_1 = 1;
    public static final int ATTRS_3_010104B6_7F03022B_INDEX_2 = 2;
    public static final int ATTRS_3_01010034_7F03022B[] =
    {
                16842804, 16844159, 2130903595
    };
    public static final int ATTRS_3_01010034_7F03022B_INDEX_0 = 0;
    public static final int ATTRS_3_01010034_7F03022B_INDEX_1 = 1;
    public static final int ATTRS_3_01010034_7F03022B_INDEX_2 = 2;
    public static final int ATTRS_2_7F0300B3_7F0301DC[] =
    {
                2130903219, 2130903516
    };
    public static final int ATTRS_1_7F030284[] =
    {
                2130903684
    };
    public static final int ATTRS_1_7F030284_INDEX_0 = 0;
    public static final int ATTRS_6_0101000E_010101E0[] =
    {
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * The 0x0101 ids fill positions 0 to 12, so the first 0x7F03 id, 2130903053, is at 13. It
     * comes before the ids 2130903474 and 2130903475, which also appear in
     * ATTRS_21_010100D4_7F030312.
     */
    public static final int ATTRS_23_01010002_7F030384[] =
    {
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903085, 2130903279,
                2130903474, 2130903475, 2130903691, 2130903779, 2130903940
    };
    public static final int ATTRS_9_010100AE_7F030313[] =
    {
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903735, 2130903827
    };
    public static final int ATTRS_6_7F030272_7F030277[] =
    {
                2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671
    };
    public static final int ATTRS_6_7F030031_7F030392[] =
    {
                2130903089, 2130903347, 2130903674, 2130903676, 2130903715, 2130903954
    };
    public static final int ATTRS_2_7F03028D_7F030290[] =
    {
                2130903693, 2130903696
    };
    public static final int ATTRS_6_7F030035_7F0302E7[] =
    {
                2130903093, 2130903315, 2130903528, 2130903672, 2130903675, 2130903783
    };
    public static final int ATTRS_2_7F030122_7F0301E9[] =
    {
                2130903330, 2130903529
    };
    public static final int ATTRS_3_7F03033E_7F030340[] =
    {
                2130903870, 2130903871, 2130903872
    };
    public static final int ATTRS_23_010100D4_7F0302DF[] =
    {
                16842964, 16842973, 16843039, 2130903364, 2130903450, 2130903491, 2130903493, 2130903495,
                2130903496, 2130903497, 2130903498, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505,
                2130903506, 2130903507, 2130903511, 2130903514, 2130903658, 2130903772, 2130903775
    };
    public static final int ATTRS_2_7F0300B0_7F03033D[] =
    {
                2130903216, 2130903869
    };
    public static final int ATTRS_12_7F030130_7F030387[] =
    {
                2130903344, 2130903345, 2130903346, 2130903594, 2130903646, 2130903654, 2130903680, 2130903687,
                2130903697, 2130903941, 2130903942, 2130903943
    };
    public static final int ATTRS_3_01010176_7F030292[] =
    {
                16843126, 16843465, 2130903698
    };
    public static final int ATTRS_1_7F030307[] =
    {
                2130903815
    };
    public static final int ATTRS_5_010100DC_7F0303A8[] =
    {
                16842972, 16843551, 2130903567, 2130903675, 2130903976
    };
    public static final int ATTRS_1_7F030259[] =
    {
                2130903641
    };
    /**
     * INDEX_0 reads 2130903641, which is 601 above 2130903040, or 0x259.
     */
    public static final int ATTRS_1_7F030259_INDEX_0 = 0;
    public static final int ATTRS_2_7F03026F_7F0303A5[] =
    {
                2130903663, 2130903973
    };
    public static final int ATTRS_2_7F030294_7F03029A[] =
    {
                2130903700, 2130903706
    };
    public static final int ATTRS_12_010100C4_7F030300[] =
    {
                16842948, 16842987, 16842993, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406,
                2130903530, 2130903753, 2130903795, 2130903808
    };
    public static final int ATTRS_1_7F0301C0[] =
    {
                2130903488
    };
    public static final int ATTRS_1_7F03005A[] =
    {
                2130903130
    };
    public static final int ATTRS_1_7F03005A_INDEX_0 = 0;
    /**
     * Position 2 holds 16843296, the lone id of ATTRS_1_01010220. Position 4 holds 2130903221,
     * which also appears at 25 in ATTRS_42_01010034_7F03035E.
     */
    public static final int ATTRS_17_010100DA_7F0303A9[] =
    {
                16842970, 16843039, 16843296, 16843364, 2130903221, 2130903272, 2130903331, 2130903447,
                2130903476, 2130903527, 2130903740, 2130903741, 2130903762, 2130903763, 2130903828, 2130903836,
                2130903977
    };
    public static final int ATTRS_10_7F030101_7F03010B[] =
    {
                2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903303, 2130903304, 2130903305,
                2130903306, 2130903307
    };
    /**
     * The ten ids span 0x101 to 0x10B, which is eleven values, because 2130903302 is left out. So
     * ids before that gap map to first plus position (INDEX_4 reads 2130903301), and ids after it
     * to first plus position plus one (INDEX_5 reads 2130903303).
     */
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_0 = 0;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_1 = 1;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_2 = 2;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_3 = 3;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_4 = 4;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_5 = 5;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_6 = 6;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_7 = 7;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_8 = 8;
    public static final int ATTRS_10_7F030101_7F03010B_INDEX_9 = 9;
    public static final int ATTRS_11_7F0300F6_7F030312[] =
    {
                2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903772,
                2130903775, 2130903825, 2130903826
    };
    public static final int ATTRS_22_0101000E_7F03038D[] =
    {
                16842766, 16842788, 16843078, 16843486, 16843487, 2130903448, 2130903449, 2130903519, 2130903520,
                2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903914, 2130903915, 2130903916,
                2130903920, 2130903945, 2130903946, 2130903947, 2130903949
    };
    public static final int ATTRS_3_7F0302F0_7F0302F2[] =
    {
                2130903792, 2130903793, 2130903794
    };
    public static final int ATTRS_8_0101011F_7F03025F[] =
    {
                16843039, 2130903074, 2130903091, 2130903111, 2130903114, 2130903115, 2130903364, 2130903647
    };
    /**
     * All eight positions have constants. INDEX_0 reads 16843039, the only 0x0101 id in this set,
     * and INDEX_7 reads 2130903647, which is 0x7F03025F.
     */
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_0 = 0;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_1 = 1;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_2 = 2;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_3 = 3;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_4 = 4;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_5 = 5;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_6 = 6;
    public static final int ATTRS_8_0101011F_7F03025F_INDEX_7 = 7;
    public static final int ATTRS_5_010100B2_7F0302B2[] =
    {
                16842930, 16843126, 16843131, 16843362, 2130903730
    };
    public static final int ATTRS_2_010100D0_7F0300ED[] =
    {
                16842960, 2130903277
    };
    /**
     * Holds the same six ids as ATTRS_6_0101011C_0101030D. Because the two are separate arrays,
     * code must use the one it means, and reference equality between them is false.
     */
    public static final int ATTRS_6_0101011C_0101030D_COPY[] =
    {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int ATTRS_1_01010199[] =
    {
                16843161
    };
    public static final int ATTRS_1_7F030124[] =
    {
                2130903332
    };
    public static final int ATTRS_14_01010124_7F030390[] =
    {
                16843044, 16843045, 16843074, 2130903784, 2130903806, 2130903837, 2130903838, 2130903840,
                2130903911, 2130903912, 2130903913, 2130903944, 2130903951, 2130903952
    };
    /**
     * Its single id, 2130903971, is at position 1 in ATTRS_2_7F03007C_7F0303A3 and in its COPY,
     * and at 0 here.
     */
    public static final int ATTRS_1_7F0303A3[] =
    {
                2130903971
    };
    public static final int ATTRS_3_01010002_0101014F[] =
    {
                16842754, 16842994, 16843087
    };
    /**
     * The ids span 0x321 to 0x33B, which is 27 values, with 2130903864 left out. So positions 0 to
     * 22 read first plus position, and positions 23 to 25 read first plus position plus one.
     */
    public static final int ATTRS_26_7F030321_7F03033B[] =
    {
                2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848,
                2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856,
                2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903865,
                2130903866, 2130903867
    };
    public static final int ATTRS_16_01010095_7F03035D[] =
    {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903432, 2130903441, 2130903873, 2130903901
    };
    /**
     * Constants exist for 0 to 10, 12 and 14. INDEX_12 reads 2130903432 and INDEX_14 reads
     * 2130903873, the same ids that sit at positions 15 and 19 of ATTRS_21_01010034_7F03035D.
     */
    public static final int ATTRS_16_01010095_7F03035D_INDEX_0 = 0;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_1 = 1;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_2 = 2;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_3 = 3;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_4 = 4;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_5 = 5;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_6 = 6;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_7 = 7;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_8 = 8;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_9 = 9;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_10 = 10;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_12 = 12;
    public static final int ATTRS_16_01010095_7F03035D_INDEX_14 = 14;
    public static final int ATTRS_1_7F03035B[] =
    {
                2130903899
    };
    public static final int ATTRS_1_7F03035B_INDEX_0 = 0;
    public static final int ATTRS_63_0101000E_7F03031B[] =
    {
                16842766, 16842906, 16843088, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144,
                2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903308, 2130903309,
                2130903310, 2130903311, 2130903312, 2130903313, 2130903367, 2130903368, 2130903369, 2130903370,
                2130903371, 2130903372, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381,
                2130903382, 2130903385, 2130903452, 2130903453, 2130903454, 2130903455, 2130903460, 2130903461,
                2130903462, 2130903463, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903724,
                2130903725, 2130903726, 2130903732, 2130903733, 2130903734, 2130903772, 2130903775, 2130903810,
                2130903811, 2130903812, 2130903813, 2130903814, 2130903833, 2130903834, 2130903835
    };
    /**
     * Constants exist for positions 0 to 52 and 55 to 62. Positions 53 and 54 hold 2130903772 and
     * 2130903775, and INDEX_62 reads 2130903835, which is 0x7F03031B.
     */
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_0 = 0;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_1 = 1;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_2 = 2;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_3 = 3;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_4 = 4;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_5 = 5;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_6 = 6;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_7 = 7;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_8 = 8;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_9 = 9;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_10 = 10;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_11 = 11;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_12 = 12;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_13 = 13;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_14 = 14;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_15 = 15;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_16 = 16;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_17 = 17;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_18 = 18;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_19 = 19;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_20 = 20;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_21 = 21;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_22 = 22;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_23 = 23;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_24 = 24;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_25 = 25;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_26 = 26;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_27 = 27;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_28 = 28;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_29 = 29;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_30 = 30;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_31 = 31;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_32 = 32;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_33 = 33;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_34 = 34;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_35 = 35;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_36 = 36;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_37 = 37;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_38 = 38;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_39 = 39;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_40 = 40;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_41 = 41;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_42 = 42;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_43 = 43;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_44 = 44;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_45 = 45;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_46 = 46;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_47 = 47;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_48 = 48;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_49 = 49;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_50 = 50;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_51 = 51;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_52 = 52;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_55 = 55;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_56 = 56;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_57 = 57;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_58 = 58;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_59 = 59;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_60 = 60;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_61 = 61;
    public static final int ATTRS_63_0101000E_7F03031B_INDEX_62 = 62;
    public static final int ATTRS_3_01010034_7F03014E[] =
    {
                16842804, 2130903373, 2130903374
    };
    /**
     * Each constant equals its position. INDEX_0 reads 16842804, and INDEX_1 and INDEX_2 read the
     * adjacent ids 2130903373 and 2130903374.
     */
    public static final int ATTRS_3_01010034_7F03014E_INDEX_0 = 0;
    public static final int ATTRS_3_01010034_7F03014E_INDEX_1 = 1;
    public static final int ATTRS_3_01010034_7F03014E_INDEX_2 = 2;
    /**
     * This set has no INDEX constants. It shares the run 2130903280 to 2130903285 with
     * ATTRS_29_7F030041_7F03037D, where those ids start at position 3; here they start at position
     * 5.
     */
    public static final int ATTRS_30_010100AF_7F03037C[] =
    {
                16842927, 16843072, 2130903158, 2130903229, 2130903230, 2130903280, 2130903281, 2130903282,
                2130903283, 2130903284, 2130903285, 2130903614, 2130903615, 2130903648, 2130903658, 2130903682,
                2130903683, 2130903730, 2130903829, 2130903830, 2130903831, 2130903923, 2130903925, 2130903926,
                2130903927, 2130903928, 2130903929, 2130903930, 2130903931, 2130903932
    };
    public static final int ATTRS_7_01010034_7F03004A[] =
    {
                16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903114
    };
    /**
     * Its eleven ids are exactly positions 1 to 11 of ATTRS_18_0101031F_7F030394, one place lower
     * than there, because this set has no 16843551 at its start.
     */
    public static final int ATTRS_11_01010320_01010440[] =
    {
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840
    };
    public static final int ATTRS_11_010100D0_7F030393[] =
    {
                16842960, 2130903104, 2130903274, 2130903275, 2130903360, 2130903529, 2130903673, 2130903715,
                2130903809, 2130903953, 2130903955
    };
    public static final int ATTRS_5_7F0300ED_7F0302C8[] =
    {
                2130903277, 2130903749, 2130903750, 2130903751, 2130903752
    };
    /**
     * Its first id, 16842752, is exactly 0x01010000, the smallest possible 0x0101 value, so it
     * must lead this set.
     */
    public static final int ATTRS_5_01010000_7F03035F[] =
    {
                16842752, 16842970, 2130903702, 2130903705, 2130903903
    };
    public static final int ATTRS_3_010100D4_7F03004B[] =
    {
                16842964, 2130903114, 2130903115
    };
    /**
     * Its single id, 16842948, is 196 above 16842752, which is 0xC4. It heads
     * ATTRS_12_010100C4_7F030300 and each other set whose name begins with 010100C4.
     */
    public static final int ATTRS_1_010100C4[] =
    {
                16842948
    };
    /**
     * This set holds only 0x0101 ids. 16842995 is 243 above 16842752, which is 0xF3, the end given
     * in the name.
     */
    public static final int ATTRS_3_010100D0_010100F3[] =
    {
                16842960, 16842994, 16842995
    };
}
