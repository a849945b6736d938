package app.di;

import app.context.ComponentContext;
import app.inject.Lazy2;
import app.inject.LazyBinding;
import app.util3.MiscHelpers;

/**
 * This class holds one LazyBinding per index from 0 to 232, 233 in all, each in a public final
 * field named after its index. Each index is used exactly once. Because the class is final, this
 * set of bindings cannot be extended by subclassing.
 */
public final
class ServiceContainer extends CompositeHandler {

    /**
     * Field initializers run after the CompositeHandler constructor returns and before the
     * constructor body, so self already refers to this container when the bindings below are
     * created. Every binding therefore receives the container while it is still being built.
     */
    public final ServiceContainer self = this;

    /**
     * This is the only state passed in from outside. It is public and final, so it is fixed for
     * the container's lifetime once the constructor has run.
     */
    public final ComponentContext context;

    /**
     * Field order is neither numeric nor alphabetical, and the constructor assigns the fields in
     * exactly this order. Each field is final, so the constructor must assign it exactly once. A
     * new field added here needs its own assignment there, or the class will not compile. The
     * number in each name matches the index passed when that field is assigned.
     */
    public final LazyBinding binding5;
    public final LazyBinding binding4;
    public final LazyBinding binding3;
    public final LazyBinding binding2;
    public final LazyBinding binding6;
    public final LazyBinding binding7;
    public final LazyBinding binding8;
    public final LazyBinding binding9;
    public final LazyBinding binding11;
    public final LazyBinding binding13;
    public final LazyBinding binding12;
    public final LazyBinding binding14;
    public final LazyBinding binding15;
    public final LazyBinding binding17;
    public final LazyBinding binding16;
    public final LazyBinding binding10;
    public final LazyBinding binding20;
    public final LazyBinding binding19;
    public final LazyBinding binding18;
    public final LazyBinding binding1;
    public final LazyBinding binding23;
    public final LazyBinding binding22;
    public final LazyBinding binding24;
    public final LazyBinding binding21;
    public final LazyBinding binding26;
    public final LazyBinding binding25;
    public final LazyBinding binding28;
    public final LazyBinding binding27;
    public final LazyBinding binding30;
    public final LazyBinding binding33;
    public final LazyBinding binding32;
    public final LazyBinding binding31;
    public final LazyBinding binding29;
    public final LazyBinding binding35;
    public final LazyBinding binding41;
    public final LazyBinding binding40;
    public final LazyBinding binding39;
    public final LazyBinding binding43;
    public final LazyBinding binding42;
    public final LazyBinding binding47;
    public final LazyBinding binding46;
    public final LazyBinding binding45;
    public final LazyBinding binding48;
    public final LazyBinding binding49;
    public final LazyBinding binding44;
    public final LazyBinding binding50;
    public final LazyBinding binding51;
    public final LazyBinding binding52;
    public final LazyBinding binding38;
    public final LazyBinding binding37;
    public final LazyBinding binding57;
    public final LazyBinding binding58;
    public final LazyBinding binding56;
    /**
     * This is one of three fields, along with lazyBinding191 and lazyBinding197, built through
     * Lazy2.memoize over an ApplyEvent instead of MiscHelpers.wrapFlowWithIndex. The different
     * name prefix marks that difference. The index in the name still matches the one passed in.
     */
    public final LazyBinding lazyBinding55;
    public final LazyBinding binding59;
    public final LazyBinding binding60;
    public final LazyBinding binding54;
    public final LazyBinding binding53;
    public final LazyBinding binding36;
    public final LazyBinding binding34;
    public final LazyBinding binding62;
    public final LazyBinding binding63;
    public final LazyBinding binding61;
    public final LazyBinding binding65;
    public final LazyBinding binding64;
    public final LazyBinding binding68;
    public final LazyBinding binding69;
    public final LazyBinding binding70;
    public final LazyBinding binding67;
    public final LazyBinding binding71;
    public final LazyBinding binding66;
    public final LazyBinding binding72;
    public final LazyBinding binding74;
    public final LazyBinding binding75;
    public final LazyBinding binding77;
    public final LazyBinding binding76;
    public final LazyBinding binding78;
    public final LazyBinding binding73;
    public final LazyBinding binding81;
    public final LazyBinding binding83;
    public final LazyBinding binding82;
    public final LazyBinding binding80;
    public final LazyBinding binding79;
    public final LazyBinding binding85;
    public final LazyBinding binding87;
    public final LazyBinding binding88;
    public final LazyBinding binding86;
    public final LazyBinding binding84;
    public final LazyBinding binding89;
    public final LazyBinding binding0;
    public final LazyBinding binding92;
    public final LazyBinding binding91;
    public final LazyBinding binding90;
    public final LazyBinding binding93;
    public final LazyBinding binding94;
    public final LazyBinding binding95;
    public final LazyBinding binding96;
    public final LazyBinding binding98;
    public final LazyBinding binding99;
    public final LazyBinding binding100;
    public final LazyBinding binding97;
    public final LazyBinding binding101;
    public final LazyBinding binding102;
    public final LazyBinding binding103;
    public final LazyBinding binding105;
    public final LazyBinding binding106;
    public final LazyBinding binding104;
    public final LazyBinding binding108;
    public final LazyBinding binding107;
    public final LazyBinding binding114;
    public final LazyBinding binding113;
    public final LazyBinding binding112;
    public final LazyBinding binding116;
    public final LazyBinding binding115;
    public final LazyBinding binding111;
    public final LazyBinding binding110;
    public final LazyBinding binding119;
    public final LazyBinding binding118;
    public final LazyBinding binding121;
    public final LazyBinding binding120;
    public final LazyBinding binding123;
    public final LazyBinding binding122;
    public final LazyBinding binding124;
    public final LazyBinding binding117;
    public final LazyBinding binding129;
    public final LazyBinding binding128;
    public final LazyBinding binding127;
    public final LazyBinding binding126;
    public final LazyBinding binding132;
    public final LazyBinding binding131;
    public final LazyBinding binding130;
    public final LazyBinding binding125;
    public final LazyBinding binding133;
    public final LazyBinding binding134;
    public final LazyBinding binding109;
    public final LazyBinding binding135;
    public final LazyBinding binding136;
    public final LazyBinding binding137;
    public final LazyBinding binding138;
    public final LazyBinding binding139;
    public final LazyBinding binding140;
    public final LazyBinding binding141;
    public final LazyBinding binding143;
    public final LazyBinding binding142;
    public final LazyBinding binding145;
    public final LazyBinding binding144;
    public final LazyBinding binding147;
    public final LazyBinding binding146;
    public final LazyBinding binding148;
    public final LazyBinding binding152;
    public final LazyBinding binding151;
    public final LazyBinding binding155;
    public final LazyBinding binding154;
    public final LazyBinding binding156;
    public final LazyBinding binding153;
    public final LazyBinding binding158;
    public final LazyBinding binding157;
    public final LazyBinding binding159;
    public final LazyBinding binding160;
    public final LazyBinding binding161;
    public final LazyBinding binding150;
    public final LazyBinding binding162;
    public final LazyBinding binding164;
    public final LazyBinding binding165;
    public final LazyBinding binding163;
    public final LazyBinding binding149;
    public final LazyBinding binding166;
    public final LazyBinding binding169;
    public final LazyBinding binding168;
    public final LazyBinding binding167;
    public final LazyBinding binding172;
    public final LazyBinding binding171;
    public final LazyBinding binding173;
    public final LazyBinding binding170;
    public final LazyBinding binding174;
    public final LazyBinding binding175;
    public final LazyBinding binding176;
    public final LazyBinding binding177;
    public final LazyBinding binding178;
    public final LazyBinding binding181;
    public final LazyBinding binding180;
    public final LazyBinding binding183;
    public final LazyBinding binding182;
    public final LazyBinding binding179;
    public final LazyBinding binding184;
    public final LazyBinding binding185;
    public final LazyBinding binding186;
    public final LazyBinding binding187;
    public final LazyBinding binding188;
    public final LazyBinding binding190;
    public final LazyBinding binding189;
    public final LazyBinding binding194;
    public final LazyBinding binding193;
    public final LazyBinding binding192;
    public final LazyBinding binding195;
    public final LazyBinding binding196;
    public final LazyBinding lazyBinding191;
    public final LazyBinding binding198;
    public final LazyBinding lazyBinding197;
    public final LazyBinding binding201;
    public final LazyBinding binding200;
    public final LazyBinding binding199;
    public final LazyBinding binding202;
    public final LazyBinding binding203;
    public final LazyBinding binding204;
    public final LazyBinding binding205;
    public final LazyBinding binding206;
    public final LazyBinding binding207;
    public final LazyBinding binding209;
    public final LazyBinding binding208;
    public final LazyBinding binding210;
    public final LazyBinding binding211;
    public final LazyBinding binding212;
    public final LazyBinding binding213;
    public final LazyBinding binding214;
    public final LazyBinding binding215;
    public final LazyBinding binding218;
    public final LazyBinding binding217;
    public final LazyBinding binding216;
    public final LazyBinding binding219;
    public final LazyBinding binding222;
    public final LazyBinding binding221;
    public final LazyBinding binding223;
    public final LazyBinding binding220;
    public final LazyBinding binding225;
    public final LazyBinding binding224;
    public final LazyBinding binding226;
    public final LazyBinding binding227;
    public final LazyBinding binding230;
    public final LazyBinding binding229;
    public final LazyBinding binding228;
    public final LazyBinding binding231;
    public final LazyBinding binding232;

    /**
     * Fields are assigned one at a time in the order below. Until this constructor returns, any
     * binding field not yet reached is still null. A binding created early that reads another
     * binding from the container during construction would see null for any field assigned later
     * in this list. The context is stored as given, with no null check.
     */
    public
    ServiceContainer(final ComponentContext context) {

        // This is assigned before any binding is created. Any binding that reads the context from
        // the container during construction therefore sees this value and not null. Moving this
        // line below the binding assignments would break that.
        this.context = context;

        // Each binding is created for its own index; a few are wrapped lazily instead.
        binding5 = MiscHelpers.wrapFlowWithIndex(self, 5);
        binding4 = MiscHelpers.wrapFlowWithIndex(self, 4);
        binding3 = MiscHelpers.wrapFlowWithIndex(self, 3);
        binding2 = MiscHelpers.wrapFlowWithIndex(self, 2);
        binding6 = MiscHelpers.wrapFlowWithIndex(self, 6);
        binding7 = MiscHelpers.wrapFlowWithIndex(self, 7);
        binding8 = MiscHelpers.wrapFlowWithIndex(self, 8);
        binding9 = MiscHelpers.wrapFlowWithIndex(self, 9);
        binding11 = MiscHelpers.wrapFlowWithIndex(self, 11);
        binding13 = MiscHelpers.wrapFlowWithIndex(self, 13);
        binding12 = MiscHelpers.wrapFlowWithIndex(self, 12);
        binding14 = MiscHelpers.wrapFlowWithIndex(self, 14);
        binding15 = MiscHelpers.wrapFlowWithIndex(self, 15);
        binding17 = MiscHelpers.wrapFlowWithIndex(self, 17);
        binding16 = MiscHelpers.wrapFlowWithIndex(self, 16);
        binding10 = MiscHelpers.wrapFlowWithIndex(self, 10);
        binding20 = MiscHelpers.wrapFlowWithIndex(self, 20);
        binding19 = MiscHelpers.wrapFlowWithIndex(self, 19);
        binding18 = MiscHelpers.wrapFlowWithIndex(self, 18);
        binding1 = MiscHelpers.wrapFlowWithIndex(self, 1);
        binding23 = MiscHelpers.wrapFlowWithIndex(self, 23);
        binding22 = MiscHelpers.wrapFlowWithIndex(self, 22);
        binding24 = MiscHelpers.wrapFlowWithIndex(self, 24);
        binding21 = MiscHelpers.wrapFlowWithIndex(self, 21);
        binding26 = MiscHelpers.wrapFlowWithIndex(self, 26);
        binding25 = MiscHelpers.wrapFlowWithIndex(self, 25);
        binding28 = MiscHelpers.wrapFlowWithIndex(self, 28);
        binding27 = MiscHelpers.wrapFlowWithIndex(self, 27);
        binding30 = MiscHelpers.wrapFlowWithIndex(self, 30);
        binding33 = MiscHelpers.wrapFlowWithIndex(self, 33);
        binding32 = MiscHelpers.wrapFlowWithIndex(self, 32);
        binding31 = MiscHelpers.wrapFlowWithIndex(self, 31);
        binding29 = MiscHelpers.wrapFlowWithIndex(self, 29);
        binding35 = MiscHelpers.wrapFlowWithIndex(self, 35);
        binding41 = MiscHelpers.wrapFlowWithIndex(self, 41);
        binding40 = MiscHelpers.wrapFlowWithIndex(self, 40);
        binding39 = MiscHelpers.wrapFlowWithIndex(self, 39);
        binding43 = MiscHelpers.wrapFlowWithIndex(self, 43);
        binding42 = MiscHelpers.wrapFlowWithIndex(self, 42);
        binding47 = MiscHelpers.wrapFlowWithIndex(self, 47);
        binding46 = MiscHelpers.wrapFlowWithIndex(self, 46);
        binding45 = MiscHelpers.wrapFlowWithIndex(self, 45);
        binding48 = MiscHelpers.wrapFlowWithIndex(self, 48);
        binding49 = MiscHelpers.wrapFlowWithIndex(self, 49);
        binding44 = MiscHelpers.wrapFlowWithIndex(self, 44);
        binding50 = MiscHelpers.wrapFlowWithIndex(self, 50);
        binding51 = MiscHelpers.wrapFlowWithIndex(self, 51);
        binding52 = MiscHelpers.wrapFlowWithIndex(self, 52);
        binding38 = MiscHelpers.wrapFlowWithIndex(self, 38);
        binding37 = MiscHelpers.wrapFlowWithIndex(self, 37);
        binding57 = MiscHelpers.wrapFlowWithIndex(self, 57);
        binding58 = MiscHelpers.wrapFlowWithIndex(self, 58);
        binding56 = MiscHelpers.wrapFlowWithIndex(self, 56);
        // Index 55 goes through Lazy2.memoize with a fresh ApplyEvent, unlike its neighbours.
        // Swapping this call for wrapFlowWithIndex would still give the LazyBinding type the field
        // requires, but it would change how this one binding is constructed.
        lazyBinding55 = Lazy2.memoize(new ApplyEvent(self, 55));
        binding59 = MiscHelpers.wrapFlowWithIndex(self, 59);
        binding60 = MiscHelpers.wrapFlowWithIndex(self, 60);
        binding54 = MiscHelpers.wrapFlowWithIndex(self, 54);
        binding53 = MiscHelpers.wrapFlowWithIndex(self, 53);
        binding36 = MiscHelpers.wrapFlowWithIndex(self, 36);
        binding34 = MiscHelpers.wrapFlowWithIndex(self, 34);
        binding62 = MiscHelpers.wrapFlowWithIndex(self, 62);
        binding63 = MiscHelpers.wrapFlowWithIndex(self, 63);
        binding61 = MiscHelpers.wrapFlowWithIndex(self, 61);
        binding65 = MiscHelpers.wrapFlowWithIndex(self, 65);
        binding64 = MiscHelpers.wrapFlowWithIndex(self, 64);
        binding68 = MiscHelpers.wrapFlowWithIndex(self, 68);
        binding69 = MiscHelpers.wrapFlowWithIndex(self, 69);
        binding70 = MiscHelpers.wrapFlowWithIndex(self, 70);
        binding67 = MiscHelpers.wrapFlowWithIndex(self, 67);
        binding71 = MiscHelpers.wrapFlowWithIndex(self, 71);
        binding66 = MiscHelpers.wrapFlowWithIndex(self, 66);
        binding72 = MiscHelpers.wrapFlowWithIndex(self, 72);
        binding74 = MiscHelpers.wrapFlowWithIndex(self, 74);
        binding75 = MiscHelpers.wrapFlowWithIndex(self, 75);
        binding77 = MiscHelpers.wrapFlowWithIndex(self, 77);
        binding76 = MiscHelpers.wrapFlowWithIndex(self, 76);
        binding78 = MiscHelpers.wrapFlowWithIndex(self, 78);
        binding73 = MiscHelpers.wrapFlowWithIndex(self, 73);
        binding81 = MiscHelpers.wrapFlowWithIndex(self, 81);
        binding83 = MiscHelpers.wrapFlowWithIndex(self, 83);
        binding82 = MiscHelpers.wrapFlowWithIndex(self, 82);
        binding80 = MiscHelpers.wrapFlowWithIndex(self, 80);
        binding79 = MiscHelpers.wrapFlowWithIndex(self, 79);
        binding85 = MiscHelpers.wrapFlowWithIndex(self, 85);
        binding87 = MiscHelpers.wrapFlowWithIndex(self, 87);
        binding88 = MiscHelpers.wrapFlowWithIndex(self, 88);
        binding86 = MiscHelpers.wrapFlowWithIndex(self, 86);
        binding84 = MiscHelpers.wrapFlowWithIndex(self, 84);
        binding89 = MiscHelpers.wrapFlowWithIndex(self, 89);
        // Index 0 is assigned here, in declaration order, not first. Calls follow the field list
        // rather than the index. If either factory call has effects that depend on call order,
        // reordering these lines changes which bindings exist when each one is created.
        binding0 = MiscHelpers.wrapFlowWithIndex(self, 0);
        binding92 = MiscHelpers.wrapFlowWithIndex(self, 92);
        binding91 = MiscHelpers.wrapFlowWithIndex(self, 91);
        binding90 = MiscHelpers.wrapFlowWithIndex(self, 90);
        binding93 = MiscHelpers.wrapFlowWithIndex(self, 93);
        binding94 = MiscHelpers.wrapFlowWithIndex(self, 94);
        binding95 = MiscHelpers.wrapFlowWithIndex(self, 95);
        binding96 = MiscHelpers.wrapFlowWithIndex(self, 96);
        binding98 = MiscHelpers.wrapFlowWithIndex(self, 98);
        binding99 = MiscHelpers.wrapFlowWithIndex(self, 99);
        binding100 = MiscHelpers.wrapFlowWithIndex(self, 100);
        binding97 = MiscHelpers.wrapFlowWithIndex(self, 97);
        binding101 = MiscHelpers.wrapFlowWithIndex(self, 101);
        binding102 = MiscHelpers.wrapFlowWithIndex(self, 102);
        binding103 = MiscHelpers.wrapFlowWithIndex(self, 103);
        binding105 = MiscHelpers.wrapFlowWithIndex(self, 105);
        binding106 = MiscHelpers.wrapFlowWithIndex(self, 106);
        binding104 = MiscHelpers.wrapFlowWithIndex(self, 104);
        binding108 = MiscHelpers.wrapFlowWithIndex(self, 108);
        binding107 = MiscHelpers.wrapFlowWithIndex(self, 107);
        binding114 = MiscHelpers.wrapFlowWithIndex(self, 114);
        binding113 = MiscHelpers.wrapFlowWithIndex(self, 113);
        binding112 = MiscHelpers.wrapFlowWithIndex(self, 112);
        binding116 = MiscHelpers.wrapFlowWithIndex(self, 116);
        binding115 = MiscHelpers.wrapFlowWithIndex(self, 115);
        binding111 = MiscHelpers.wrapFlowWithIndex(self, 111);
        binding110 = MiscHelpers.wrapFlowWithIndex(self, 110);
        binding119 = MiscHelpers.wrapFlowWithIndex(self, 119);
        binding118 = MiscHelpers.wrapFlowWithIndex(self, 118);
        binding121 = MiscHelpers.wrapFlowWithIndex(self, 121);
        binding120 = MiscHelpers.wrapFlowWithIndex(self, 120);
        binding123 = MiscHelpers.wrapFlowWithIndex(self, 123);
        binding122 = MiscHelpers.wrapFlowWithIndex(self, 122);
        binding124 = MiscHelpers.wrapFlowWithIndex(self, 124);
        binding117 = MiscHelpers.wrapFlowWithIndex(self, 117);
        binding129 = MiscHelpers.wrapFlowWithIndex(self, 129);
        binding128 = MiscHelpers.wrapFlowWithIndex(self, 128);
        binding127 = MiscHelpers.wrapFlowWithIndex(self, 127);
        binding126 = MiscHelpers.wrapFlowWithIndex(self, 126);
        binding132 = MiscHelpers.wrapFlowWithIndex(self, 132);
        binding131 = MiscHelpers.wrapFlowWithIndex(self, 131);
        binding130 = MiscHelpers.wrapFlowWithIndex(self, 130);
        binding125 = MiscHelpers.wrapFlowWithIndex(self, 125);
        binding133 = MiscHelpers.wrapFlowWithIndex(self, 133);
        binding134 = MiscHelpers.wrapFlowWithIndex(self, 134);
        binding109 = MiscHelpers.wrapFlowWithIndex(self, 109);
        binding135 = MiscHelpers.wrapFlowWithIndex(self, 135);
        binding136 = MiscHelpers.wrapFlowWithIndex(self, 136);
        binding137 = MiscHelpers.wrapFlowWithIndex(self, 137);
        binding138 = MiscHelpers.wrapFlowWithIndex(self, 138);
        binding139 = MiscHelpers.wrapFlowWithIndex(self, 139);
        binding140 = MiscHelpers.wrapFlowWithIndex(self, 140);
        binding141 = MiscHelpers.wrapFlowWithIndex(self, 141);
        binding143 = MiscHelpers.wrapFlowWithIndex(self, 143);
        binding142 = MiscHelpers.wrapFlowWithIndex(self, 142);
        binding145 = MiscHelpers.wrapFlowWithIndex(self, 145);
        binding144 = MiscHelpers.wrapFlowWithIndex(self, 144);
        binding147 = MiscHelpers.wrapFlowWithIndex(self, 147);
        binding146 = MiscHelpers.wrapFlowWithIndex(self, 146);
        binding148 = MiscHelpers.wrapFlowWithIndex(self, 148);
        binding152 = MiscHelpers.wrapFlowWithIndex(self, 152);
        binding151 = MiscHelpers.wrapFlowWithIndex(self, 151);
        binding155 = MiscHelpers.wrapFlowWithIndex(self, 155);
        binding154 = MiscHelpers.wrapFlowWithIndex(self, 154);
        binding156 = MiscHelpers.wrapFlowWithIndex(self, 156);
        binding153 = MiscHelpers.wrapFlowWithIndex(self, 153);
        binding158 = MiscHelpers.wrapFlowWithIndex(self, 158);
        binding157 = MiscHelpers.wrapFlowWithIndex(self, 157);
        binding159 = MiscHelpers.wrapFlowWithIndex(self, 159);
        binding160 = MiscHelpers.wrapFlowWithIndex(self, 160);
        binding161 = MiscHelpers.wrapFlowWithIndex(self, 161);
        binding150 = MiscHelpers.wrapFlowWithIndex(self, 150);
        binding162 = MiscHelpers.wrapFlowWithIndex(self, 162);
        binding164 = MiscHelpers.wrapFlowWithIndex(self, 164);
        binding165 = MiscHelpers.wrapFlowWithIndex(self, 165);
        binding163 = MiscHelpers.wrapFlowWithIndex(self, 163);
        binding149 = MiscHelpers.wrapFlowWithIndex(self, 149);
        binding166 = MiscHelpers.wrapFlowWithIndex(self, 166);
        binding169 = MiscHelpers.wrapFlowWithIndex(self, 169);
        binding168 = MiscHelpers.wrapFlowWithIndex(self, 168);
        binding167 = MiscHelpers.wrapFlowWithIndex(self, 167);
        binding172 = MiscHelpers.wrapFlowWithIndex(self, 172);
        binding171 = MiscHelpers.wrapFlowWithIndex(self, 171);
        binding173 = MiscHelpers.wrapFlowWithIndex(self, 173);
        binding170 = MiscHelpers.wrapFlowWithIndex(self, 170);
        binding174 = MiscHelpers.wrapFlowWithIndex(self, 174);
        binding175 = MiscHelpers.wrapFlowWithIndex(self, 175);
        binding176 = MiscHelpers.wrapFlowWithIndex(self, 176);
        binding177 = MiscHelpers.wrapFlowWithIndex(self, 177);
        binding178 = MiscHelpers.wrapFlowWithIndex(self, 178);
        binding181 = MiscHelpers.wrapFlowWithIndex(self, 181);
        binding180 = MiscHelpers.wrapFlowWithIndex(self, 180);
        binding183 = MiscHelpers.wrapFlowWithIndex(self, 183);
        binding182 = MiscHelpers.wrapFlowWithIndex(self, 182);
        binding179 = MiscHelpers.wrapFlowWithIndex(self, 179);
        binding184 = MiscHelpers.wrapFlowWithIndex(self, 184);
        binding185 = MiscHelpers.wrapFlowWithIndex(self, 185);
        binding186 = MiscHelpers.wrapFlowWithIndex(self, 186);
        binding187 = MiscHelpers.wrapFlowWithIndex(self, 187);
        binding188 = MiscHelpers.wrapFlowWithIndex(self, 188);
        binding190 = MiscHelpers.wrapFlowWithIndex(self, 190);
        binding189 = MiscHelpers.wrapFlowWithIndex(self, 189);
        binding194 = MiscHelpers.wrapFlowWithIndex(self, 194);
        binding193 = MiscHelpers.wrapFlowWithIndex(self, 193);
        binding192 = MiscHelpers.wrapFlowWithIndex(self, 192);
        binding195 = MiscHelpers.wrapFlowWithIndex(self, 195);
        binding196 = MiscHelpers.wrapFlowWithIndex(self, 196);
        // Index 191 is built the same way as index 55, through Lazy2.memoize over a new
        // ApplyEvent, instead of wrapFlowWithIndex.
        lazyBinding191 = Lazy2.memoize(new ApplyEvent(self, 191));
        binding198 = MiscHelpers.wrapFlowWithIndex(self, 198);
        // Index 197 is the third and last binding built through Lazy2.memoize. The only call
        // between it and index 191 is the ordinary wrapFlowWithIndex for 198.
        lazyBinding197 = Lazy2.memoize(new ApplyEvent(self, 197));
        binding201 = MiscHelpers.wrapFlowWithIndex(self, 201);
        binding200 = MiscHelpers.wrapFlowWithIndex(self, 200);
        binding199 = MiscHelpers.wrapFlowWithIndex(self, 199);
        binding202 = MiscHelpers.wrapFlowWithIndex(self, 202);
        binding203 = MiscHelpers.wrapFlowWithIndex(self, 203);
        binding204 = MiscHelpers.wrapFlowWithIndex(self, 204);
        binding205 = MiscHelpers.wrapFlowWithIndex(self, 205);
        binding206 = MiscHelpers.wrapFlowWithIndex(self, 206);
        binding207 = MiscHelpers.wrapFlowWithIndex(self, 207);
        binding209 = MiscHelpers.wrapFlowWithIndex(self, 209);
        binding208 = MiscHelpers.wrapFlowWithIndex(self, 208);
        binding210 = MiscHelpers.wrapFlowWithIndex(self, 210);
        binding211 = MiscHelpers.wrapFlowWithIndex(self, 211);
        binding212 = MiscHelpers.wrapFlowWithIndex(self, 212);
        binding213 = MiscHelpers.wrapFlowWithIndex(self, 213);
        binding214 = MiscHelpers.wrapFlowWithIndex(self, 214);
        binding215 = MiscHelpers.wrapFlowWithIndex(self, 215);
        binding218 = MiscHelpers.wrapFlowWithIndex(self, 218);
        binding217 = MiscHelpers.wrapFlowWithIndex(self, 217);
        binding216 = MiscHelpers.wrapFlowWithIndex(self, 216);
        binding219 = MiscHelpers.wrapFlowWithIndex(self, 219);
        binding222 = MiscHelpers.wrapFlowWithIndex(self, 222);
        binding221 = MiscHelpers.wrapFlowWithIndex(self, 221);
        binding223 = MiscHelpers.wrapFlowWithIndex(self, 223);
        binding220 = MiscHelpers.wrapFlowWithIndex(self, 220);
        binding225 = MiscHelpers.wrapFlowWithIndex(self, 225);
        binding224 = MiscHelpers.wrapFlowWithIndex(self, 224);
        binding226 = MiscHelpers.wrapFlowWithIndex(self, 226);
        binding227 = MiscHelpers.wrapFlowWithIndex(self, 227);
        binding230 = MiscHelpers.wrapFlowWithIndex(self, 230);
        binding229 = MiscHelpers.wrapFlowWithIndex(self, 229);
        binding228 = MiscHelpers.wrapFlowWithIndex(self, 228);
        binding231 = MiscHelpers.wrapFlowWithIndex(self, 231);
        // This is the last assignment. Only after this line have all 233 binding fields been
        // assigned.
        binding232 = MiscHelpers.wrapFlowWithIndex(self, 232);
    }
}
