/*
 * Keeps 584 int fields and 143 int arrays as public static state, with no methods and no logic.
 * None of the fields is final, so none is a compile-time constant. Each int field written without
 * an initializer starts at 0. Each array is created by its own new expression when the class is
 * first initialized, so even arrays with equal contents are distinct objects. Every user of a
 * field shares that one array, and a write into an element, or a reassignment of the field, is
 * visible to every other user of the field.
 */
package app.resources2;

// Attribute id arrays and the small integer constants that go with them.
public final class AttributeIds {
    /**
     * Because these int fields are not final, the code that uses them fetches each value from the
     * field at run time rather than copying it in. A reassignment anywhere changes the value for
     * every later reader. None of them can serve as a case label in a switch, since a case label
     * needs a constant expression.
     */
    public static int attrIndex1 = 9;
    public static int attrIndex2 = 8;
    public static int attrIndex3 = 2;
    public static int attrIndex4 = 4;
    public static int attrIndex5 = 1;
    public static int attrIndex6 = 7;
    /**
     * Holds the same value as attrIndex6, but it is a separate variable: assigning to one leaves
     * the other at 7, so equal values here must not be treated as linked.
     */
    public static int attrIndex7 = 7;
    public static int attrIndex8 = 6;
    public static int attrIndex9 = 8;
    public static int attrIndex10 = 16;
    /**
     * 70 begins a rising run 70, 71, 72, 73 found at attrIndex11, attrIndex24, attrIndex37 and
     * attrIndex49. Used as a position, 70 is only in range for an array of at least 71 entries,
     * such as attrSet19 with 127. Most of the arrays below are far shorter.
     */
    public static int attrIndex11 = 70;
    public static int attrIndex12 = 10;
    public static int attrIndex13 = 9;
    /**
     * Declared without an initializer, so Java gives it the default value 0. The same holds for
     * every other int field here written without '=', for example attrIndex18, attrIndex54 and
     * attrIndex74.
     */
    public static int attrIndex14;
    public static int attrIndex15 = 3;
    public static int attrIndex16 = 5;
    public static int attrIndex17 = 2;
    public static int attrIndex18;
    public static int attrIndex19 = 8;
    public static int attrIndex20 = 8;
    public static int attrIndex21 = 7;
    public static int attrIndex22 = 9;
    public static int attrIndex23 = 17;
    public static int attrIndex24 = 71;
    public static int attrIndex25 = 11;
    public static int attrIndex26 = 10;
    public static int attrIndex27 = 1;
    public static int attrIndex28 = 4;
    public static int attrIndex29 = 6;
    public static int attrIndex30 = 3;
    public static int attrIndex31 = 1;
    public static int attrIndex32 = 9;
    public static int attrIndex33 = 9;
    public static int attrIndex34 = 8;
    public static int attrIndex35 = 10;
    public static int attrIndex36 = 18;
    public static int attrIndex37 = 72;
    public static int attrIndex38 = 12;
    public static int attrIndex39 = 11;
    public static int attrIndex40 = 2;
    public static int attrIndex41 = 5;
    public static int attrIndex42 = 4;
    public static int attrIndex43 = 2;
    public static int attrIndex44 = 10;
    public static int attrIndex45 = 10;
    public static int attrIndex46 = 9;
    public static int attrIndex47 = 11;
    public static int attrIndex48 = 19;
    /**
     * 73 is the largest value held by any of these int fields, and 0, from the uninitialized ones,
     * is the smallest. No field is negative, so every value can serve as an array position
     * wherever the array is long enough.
     */
    public static int attrIndex49 = 73;
    public static int attrIndex50 = 13;
    public static int attrIndex51 = 12;
    public static int attrIndex52 = 3;
    public static int attrIndex53 = 6;
    public static int attrIndex54;
    public static int attrIndex55 = 5;
    public static int attrIndex56 = 3;
    public static int attrIndex57 = 11;
    public static int attrIndex58 = 11;
    public static int attrIndex59 = 10;
    public static int attrIndex60 = 12;
    public static int attrIndex61 = 20;
    public static int attrIndex62 = 14;
    public static int attrIndex63 = 13;
    public static int attrIndex64 = 4;
    public static int attrIndex65 = 7;
    public static int attrIndex66 = 1;
    public static int attrIndex67 = 6;
    public static int attrIndex68 = 4;
    public static int attrIndex69 = 12;
    public static int attrIndex70 = 12;
    public static int attrIndex71 = 11;
    public static int attrIndex72 = 13;
    public static int attrIndex73 = 21;
    public static int attrIndex74;
    public static int attrIndex75;
    public static int attrIndex76 = 15;
    public static int attrIndex77 = 14;
    public static int attrIndex78 = 5;
    public static int attrIndex79 = 8;
    public static int attrIndex80 = 2;
    public static int attrIndex81 = 7;
    public static int attrIndex82 = 13;
    public static int attrIndex83 = 12;
    public static int attrIndex84 = 14;
    public static int attrIndex85 = 22;
    public static int attrIndex86 = 1;
    public static int attrIndex87 = 1;
    public static int attrIndex88 = 16;
    public static int attrIndex89 = 15;
    public static int attrIndex90 = 6;
    public static int attrIndex91 = 9;
    public static int attrIndex92 = 3;
    public static int attrIndex93 = 11;
    public static int attrIndex94 = 14;
    /**
     * Another field left at the default 0. Used as a position, 0 selects the first element of a
     * non-empty array but throws ArrayIndexOutOfBoundsException on a zero-length one such as
     * attrSet4 or attrSet14.
     */
    public static int attrIndex95;
    public static int attrIndex96 = 13;
    public static int attrIndex97 = 15;
    public static int attrIndex98 = 23;
    public static int attrIndex99 = 2;
    public static int attrIndex100 = 2;
    public static int attrIndex101 = 16;
    public static int attrIndex102 = 7;
    public static int attrIndex103 = 10;
    public static int attrIndex104 = 4;
    public static int attrIndex105 = 12;
    public static int attrIndex106 = 15;
    public static int attrIndex107 = 3;
    public static int attrIndex108 = 14;
    public static int attrIndex109 = 16;
    public static int attrIndex110 = 24;
    public static int attrIndex111 = 3;
    public static int attrIndex112;
    public static int attrIndex113 = 17;
    public static int attrIndex114 = 8;
    public static int attrIndex115 = 11;
    public static int attrIndex116 = 5;
    public static int attrIndex117 = 16;
    public static int attrIndex118 = 4;
    public static int attrIndex119 = 15;
    public static int attrIndex120 = 17;
    public static int attrIndex121 = 25;
    public static int attrIndex122 = 4;
    public static int attrIndex123 = 1;
    public static int attrIndex124 = 18;
    public static int attrIndex125 = 9;
    public static int attrIndex126 = 12;
    public static int attrIndex127 = 6;
    public static int attrIndex128;
    public static int attrIndex129 = 17;
    public static int attrIndex130 = 7;
    public static int attrIndex131 = 16;
    public static int attrIndex132 = 18;
    public static int attrIndex133 = 26;
    public static int attrIndex134;
    public static int attrIndex135 = 5;
    public static int attrIndex136 = 2;
    public static int attrIndex137 = 19;
    public static int attrIndex138 = 10;
    public static int attrIndex139 = 15;
    public static int attrIndex140 = 7;
    public static int attrIndex141 = 1;
    public static int attrIndex142 = 18;
    public static int attrIndex143 = 8;
    public static int attrIndex144 = 17;
    public static int attrIndex145 = 19;
    public static int attrIndex146 = 27;
    public static int attrIndex147 = 1;
    public static int attrIndex148 = 6;
    public static int attrIndex149 = 20;
    public static int attrIndex150 = 11;
    public static int attrIndex151 = 16;
    public static int attrIndex152 = 8;
    public static int attrIndex153 = 2;
    public static int attrIndex154 = 19;
    public static int attrIndex155 = 9;
    public static int attrIndex156 = 18;
    public static int attrIndex157 = 20;
    public static int attrIndex158 = 28;
    public static int attrIndex159 = 2;
    public static int attrIndex160 = 7;
    public static int attrIndex161;
    public static int attrIndex162 = 21;
    public static int attrIndex163 = 12;
    public static int attrIndex164 = 9;
    public static int attrIndex165 = 3;
    public static int attrIndex166 = 20;
    public static int attrIndex167 = 10;
    public static int attrIndex168 = 19;
    public static int attrIndex169 = 21;
    public static int attrIndex170 = 29;
    public static int attrIndex171 = 3;
    public static int attrIndex172 = 8;
    public static int attrIndex173 = 1;
    public static int attrIndex174 = 22;
    public static int attrIndex175 = 13;
    public static int attrIndex176;
    public static int attrIndex177 = 10;
    public static int attrIndex178 = 4;
    public static int attrIndex179 = 21;
    public static int attrIndex180 = 11;
    public static int attrIndex181 = 20;
    public static int attrIndex182 = 22;
    public static int attrIndex183 = 30;
    public static int attrIndex184 = 4;
    public static int attrIndex185 = 9;
    public static int attrIndex186 = 2;
    public static int attrIndex187 = 23;
    public static int attrIndex188 = 14;
    public static int attrIndex189 = 11;
    public static int attrIndex190 = 6;
    public static int attrIndex191 = 22;
    public static int attrIndex192 = 16;
    public static int attrIndex193 = 21;
    public static int attrIndex194 = 23;
    public static int attrIndex195 = 31;
    public static int attrIndex196 = 5;
    public static int attrIndex197 = 10;
    public static int attrIndex198 = 3;
    public static int attrIndex199 = 24;
    public static int attrIndex200 = 15;
    public static int attrIndex201;
    public static int attrIndex202 = 12;
    public static int attrIndex203 = 7;
    public static int attrIndex204;
    public static int attrIndex205 = 23;
    public static int attrIndex206 = 17;
    public static int attrIndex207 = 22;
    public static int attrIndex208 = 24;
    public static int attrIndex209 = 32;
    public static int attrIndex210 = 6;
    public static int attrIndex211 = 11;
    public static int attrIndex212 = 4;
    public static int attrIndex213 = 25;
    public static int attrIndex214 = 16;
    public static int attrIndex215 = 1;
    public static int attrIndex216 = 13;
    public static int attrIndex217 = 8;
    public static int attrIndex218 = 1;
    public static int attrIndex219 = 24;
    public static int attrIndex220 = 24;
    public static int attrIndex221 = 23;
    public static int attrIndex222 = 25;
    public static int attrIndex223 = 33;
    public static int attrIndex224 = 7;
    public static int attrIndex225 = 12;
    public static int attrIndex226 = 5;
    public static int attrIndex227 = 26;
    public static int attrIndex228 = 17;
    public static int attrIndex229 = 14;
    public static int attrIndex230 = 9;
    public static int attrIndex231 = 2;
    public static int attrIndex232 = 25;
    public static int attrIndex233 = 27;
    public static int attrIndex234 = 24;
    public static int attrIndex235 = 26;
    public static int attrIndex236 = 34;
    public static int attrIndex237 = 13;
    public static int attrIndex238 = 6;
    public static int attrIndex239 = 27;
    public static int attrIndex240 = 18;
    public static int attrIndex241 = 15;
    public static int attrIndex242 = 10;
    public static int attrIndex243 = 3;
    public static int attrIndex244 = 26;
    public static int attrIndex245 = 35;
    public static int attrIndex246 = 14;
    public static int attrIndex247 = 7;
    public static int attrIndex248 = 28;
    public static int attrIndex249 = 19;
    public static int attrIndex250 = 16;
    public static int attrIndex251 = 4;
    public static int attrIndex252 = 27;
    public static int attrIndex253;
    public static int attrIndex254;
    /**
     * 36 starts a sequence that climbs by one every seven to thirteen fields, up to 50 at
     * attrIndex399. Other fields repeat values from it, for example attrIndex357 holds 39 like
     * attrIndex292, so a value does not identify a single field.
     */
    public static int attrIndex255 = 36;
    public static int attrIndex256 = 15;
    public static int attrIndex257 = 8;
    public static int attrIndex258 = 29;
    public static int attrIndex259 = 20;
    public static int attrIndex260;
    public static int attrIndex261 = 19;
    public static int attrIndex262 = 28;
    public static int attrIndex263 = 1;
    public static int attrIndex264;
    public static int attrIndex265 = 1;
    public static int attrIndex266 = 37;
    public static int attrIndex267 = 16;
    public static int attrIndex268 = 9;
    public static int attrIndex269 = 30;
    public static int attrIndex270 = 21;
    public static int attrIndex271 = 1;
    public static int attrIndex272 = 20;
    public static int attrIndex273;
    /**
     * attrIndex273 and attrIndex274 are both left at 0, as are attrIndex253 and attrIndex254, so
     * four nearby fields share the same value purely through the language default.
     */
    public static int attrIndex274;
    public static int attrIndex275 = 31;
    public static int attrIndex276 = 2;
    public static int attrIndex277 = 1;
    public static int attrIndex278 = 2;
    public static int attrIndex279 = 38;
    public static int attrIndex280 = 17;
    public static int attrIndex281 = 10;
    public static int attrIndex282 = 31;
    public static int attrIndex283 = 22;
    public static int attrIndex284 = 2;
    public static int attrIndex285 = 21;
    public static int attrIndex286 = 1;
    /**
     * attrIndex286 and attrIndex287 both hold 1. Like every equal pair here, they are independent
     * variables that merely start with the same number.
     */
    public static int attrIndex287 = 1;
    public static int attrIndex288 = 32;
    public static int attrIndex289 = 3;
    public static int attrIndex290 = 2;
    public static int attrIndex291 = 3;
    public static int attrIndex292 = 39;
    public static int attrIndex293 = 18;
    public static int attrIndex294 = 11;
    public static int attrIndex295 = 32;
    public static int attrIndex296 = 23;
    public static int attrIndex297 = 2;
    public static int attrIndex298 = 2;
    public static int attrIndex299 = 33;
    public static int attrIndex300 = 4;
    public static int attrIndex301 = 3;
    public static int attrIndex302 = 4;
    public static int attrIndex303 = 40;
    public static int attrIndex304 = 19;
    public static int attrIndex305 = 12;
    public static int attrIndex306 = 33;
    public static int attrIndex307;
    public static int attrIndex308 = 3;
    public static int attrIndex309 = 3;
    public static int attrIndex310 = 34;
    public static int attrIndex311 = 5;
    public static int attrIndex312 = 4;
    public static int attrIndex313 = 5;
    public static int attrIndex314 = 41;
    public static int attrIndex315 = 20;
    public static int attrIndex316 = 13;
    public static int attrIndex317 = 34;
    public static int attrIndex318;
    public static int attrIndex319 = 1;
    public static int attrIndex320 = 4;
    public static int attrIndex321 = 35;
    public static int attrIndex322 = 6;
    public static int attrIndex323 = 5;
    public static int attrIndex324 = 6;
    public static int attrIndex325 = 42;
    public static int attrIndex326 = 21;
    public static int attrIndex327 = 14;
    public static int attrIndex328 = 35;
    public static int attrIndex329 = 1;
    public static int attrIndex330 = 2;
    public static int attrIndex331;
    public static int attrIndex332 = 5;
    public static int attrIndex333 = 7;
    public static int attrIndex334 = 6;
    public static int attrIndex335 = 7;
    public static int attrIndex336 = 43;
    public static int attrIndex337 = 22;
    public static int attrIndex338 = 15;
    public static int attrIndex339 = 36;
    public static int attrIndex340 = 3;
    public static int attrIndex341 = 1;
    public static int attrIndex342 = 6;
    public static int attrIndex343 = 8;
    public static int attrIndex344 = 7;
    public static int attrIndex345 = 8;
    public static int attrIndex346 = 44;
    public static int attrIndex347 = 23;
    public static int attrIndex348 = 16;
    public static int attrIndex349 = 37;
    public static int attrIndex350 = 7;
    public static int attrIndex351 = 9;
    public static int attrIndex352 = 8;
    public static int attrIndex353 = 9;
    public static int attrIndex354 = 45;
    public static int attrIndex355 = 24;
    public static int attrIndex356 = 17;
    public static int attrIndex357 = 39;
    public static int attrIndex358 = 3;
    public static int attrIndex359 = 1;
    public static int attrIndex360;
    public static int attrIndex361 = 8;
    public static int attrIndex362 = 9;
    public static int attrIndex363 = 10;
    public static int attrIndex364 = 46;
    public static int attrIndex365 = 25;
    public static int attrIndex366 = 18;
    public static int attrIndex367 = 40;
    public static int attrIndex368 = 4;
    public static int attrIndex369 = 2;
    public static int attrIndex370 = 1;
    public static int attrIndex371 = 9;
    public static int attrIndex372;
    public static int attrIndex373 = 12;
    public static int attrIndex374 = 47;
    public static int attrIndex375 = 26;
    public static int attrIndex376 = 19;
    public static int attrIndex377 = 41;
    public static int attrIndex378 = 5;
    public static int attrIndex379 = 3;
    public static int attrIndex380 = 10;
    public static int attrIndex381 = 1;
    public static int attrIndex382 = 14;
    public static int attrIndex383 = 48;
    public static int attrIndex384 = 20;
    public static int attrIndex385 = 4;
    public static int attrIndex386;
    public static int attrIndex387 = 11;
    public static int attrIndex388;
    public static int attrIndex389 = 2;
    public static int attrIndex390 = 49;
    public static int attrIndex391 = 1;
    public static int attrIndex392 = 21;
    public static int attrIndex393;
    public static int attrIndex394 = 5;
    public static int attrIndex395 = 1;
    public static int attrIndex396 = 12;
    public static int attrIndex397 = 3;
    public static int attrIndex398;
    public static int attrIndex399 = 50;
    public static int attrIndex400 = 2;
    public static int attrIndex401 = 23;
    public static int attrIndex402 = 1;
    /**
     * Toward the end of the int fields, small values such as 1 to 8 and uninitialized zeros are
     * common, while the large values keep climbing in their own sequence, for example 51 at
     * attrIndex408 and 52 at attrIndex417.
     */
    public static int attrIndex403 = 7;
    public static int attrIndex404 = 2;
    public static int attrIndex405 = 13;
    public static int attrIndex406;
    public static int attrIndex407 = 4;
    public static int attrIndex408 = 51;
    public static int attrIndex409 = 3;
    public static int attrIndex410 = 2;
    public static int attrIndex411 = 8;
    public static int attrIndex412 = 3;
    public static int attrIndex413 = 14;
    public static int attrIndex414 = 1;
    public static int attrIndex415 = 5;
    public static int attrIndex416;
    public static int attrIndex417 = 52;
    public static int attrIndex418;
    public static int attrIndex419 = 4;
    public static int attrIndex420 = 3;
    public static int attrIndex421 = 9;
    public static int attrIndex422 = 4;
    public static int attrIndex423 = 15;
    public static int attrIndex424 = 6;
    public static int attrIndex425 = 1;
    public static int attrIndex426 = 53;
    public static int attrIndex427 = 1;
    public static int attrIndex428 = 5;
    public static int attrIndex429 = 4;
    public static int attrIndex430 = 10;
    public static int attrIndex431 = 5;
    public static int attrIndex432 = 9;
    public static int attrIndex433;
    public static int attrIndex434 = 2;
    public static int attrIndex435 = 54;
    public static int attrIndex436 = 2;
    public static int attrIndex437 = 6;
    public static int attrIndex438 = 3;
    public static int attrIndex439 = 5;
    public static int attrIndex440 = 6;
    public static int attrIndex441;
    public static int attrIndex442;
    public static int attrIndex443 = 10;
    public static int attrIndex444 = 3;
    public static int attrIndex445 = 55;
    public static int attrIndex446 = 3;
    public static int attrIndex447 = 7;
    public static int attrIndex448 = 6;
    public static int attrIndex449;
    public static int attrIndex450;
    public static int attrIndex451 = 1;
    public static int attrIndex452;
    public static int attrIndex453 = 4;
    public static int attrIndex454 = 56;
    public static int attrIndex455 = 4;
    public static int attrIndex456 = 8;
    public static int attrIndex457;
    public static int attrIndex458 = 2;
    public static int attrIndex459 = 1;
    /**
     * Left at the default 0, as are attrIndex457 and attrIndex462 nearby. Giving one of these an
     * initializer changes only that field, since no other field's value is computed from it.
     */
    public static int attrIndex460;
    public static int attrIndex461 = 2;
    public static int attrIndex462;
    public static int attrIndex463 = 2;
    public static int attrIndex464 = 1;
    public static int attrIndex465 = 5;
    public static int attrIndex466 = 57;
    public static int attrIndex467 = 5;
    public static int attrIndex468;
    public static int attrIndex469 = 3;
    public static int attrIndex470;
    public static int attrIndex471 = 2;
    public static int attrIndex472 = 1;
    public static int attrIndex473 = 3;
    public static int attrIndex474 = 3;
    public static int attrIndex475 = 2;
    public static int attrIndex476 = 6;
    public static int attrIndex477 = 58;
    public static int attrIndex478 = 6;
    public static int attrIndex479;
    public static int attrIndex480 = 1;
    public static int attrIndex481 = 4;
    public static int attrIndex482 = 1;
    public static int attrIndex483 = 3;
    public static int attrIndex484 = 2;
    public static int attrIndex485 = 4;
    public static int attrIndex486;
    public static int attrIndex487 = 4;
    public static int attrIndex488 = 7;
    public static int attrIndex489 = 59;
    public static int attrIndex490 = 7;
    public static int attrIndex491 = 1;
    public static int attrIndex492;
    public static int attrIndex493 = 2;
    public static int attrIndex494 = 5;
    public static int attrIndex495 = 4;
    public static int attrIndex496 = 5;
    public static int attrIndex497 = 5;
    public static int attrIndex498;
    public static int attrIndex499 = 8;
    public static int attrIndex500 = 60;
    public static int attrIndex501 = 8;
    public static int attrIndex502 = 2;
    public static int attrIndex503 = 1;
    public static int attrIndex504 = 6;
    public static int attrIndex505 = 5;
    public static int attrIndex506;
    public static int attrIndex507;
    public static int attrIndex508 = 6;
    public static int attrIndex509 = 1;
    public static int attrIndex510 = 9;
    public static int attrIndex511 = 61;
    public static int attrIndex512 = 3;
    public static int attrIndex513 = 2;
    public static int attrIndex514;
    public static int attrIndex515 = 6;
    public static int attrIndex516 = 1;
    public static int attrIndex517 = 1;
    public static int attrIndex518 = 1;
    public static int attrIndex519 = 2;
    public static int attrIndex520 = 10;
    /**
     * 64 through 69 follow at attrIndex521, attrIndex533, attrIndex545, attrIndex558, attrIndex571
     * and attrIndex584. No int field holds 62 or 63, so the large values jump from 61 at
     * attrIndex511 straight to 64.
     */
    public static int attrIndex521 = 64;
    public static int attrIndex522 = 4;
    public static int attrIndex523 = 3;
    public static int attrIndex524 = 1;
    public static int attrIndex525;
    public static int attrIndex526 = 7;
    public static int attrIndex527 = 2;
    public static int attrIndex528 = 2;
    public static int attrIndex529 = 2;
    public static int attrIndex530;
    public static int attrIndex531 = 3;
    public static int attrIndex532 = 11;
    public static int attrIndex533 = 65;
    public static int attrIndex534;
    public static int attrIndex535 = 5;
    public static int attrIndex536 = 4;
    public static int attrIndex537 = 1;
    public static int attrIndex538;
    public static int attrIndex539 = 8;
    public static int attrIndex540 = 3;
    public static int attrIndex541 = 3;
    public static int attrIndex542 = 2;
    public static int attrIndex543 = 4;
    public static int attrIndex544 = 12;
    public static int attrIndex545 = 66;
    public static int attrIndex546 = 1;
    public static int attrIndex547 = 6;
    public static int attrIndex548 = 5;
    public static int attrIndex549;
    public static int attrIndex550 = 1;
    public static int attrIndex551 = 9;
    public static int attrIndex552;
    public static int attrIndex553 = 4;
    public static int attrIndex554 = 4;
    public static int attrIndex555 = 3;
    public static int attrIndex556 = 5;
    public static int attrIndex557 = 13;
    public static int attrIndex558 = 67;
    public static int attrIndex559 = 2;
    public static int attrIndex560 = 7;
    public static int attrIndex561 = 6;
    public static int attrIndex562 = 1;
    public static int attrIndex563;
    public static int attrIndex564 = 2;
    public static int attrIndex565 = 1;
    public static int attrIndex566 = 5;
    public static int attrIndex567 = 5;
    public static int attrIndex568 = 4;
    public static int attrIndex569 = 6;
    public static int attrIndex570 = 14;
    public static int attrIndex571 = 68;
    public static int attrIndex572 = 8;
    public static int attrIndex573 = 7;
    public static int attrIndex574 = 2;
    public static int attrIndex575 = 1;
    public static int attrIndex576 = 3;
    public static int attrIndex577;
    public static int attrIndex578 = 2;
    public static int attrIndex579 = 6;
    public static int attrIndex580 = 6;
    public static int attrIndex581 = 5;
    public static int attrIndex582 = 7;
    public static int attrIndex583 = 15;
    /**
     * Last of the int fields. Its 69 ends the climb from 64, and as a position it fits only arrays
     * of 70 or more entries, such as attrSet19, attrSet39, attrSet40, attrSet42 or attrSet67.
     */
    public static int attrIndex584 = 69;
    /**
     * 29 entries in ascending order, so valid positions run from 0 to 28. For example,
     * attrSet1[12] is 2130969048, yet that same value is at position 3 in attrSet11 and position 0
     * in attrSet47. A position means something only for the array it was taken from.
     */
    public static int[] attrSet1 = new int[]{2130968653, 2130968660, 2130968661, 2130968932, 2130968933, 2130968934, 2130968935,
            2130968936, 2130968937, 2130968979, 2130969009, 2130969010, 2130969048, 2130969184, 2130969193, 2130969201,
            2130969202, 2130969207, 2130969232, 2130969263, 2130969428, 2130969599, 2130969666, 2130969681, 2130969682,
            2130969853, 2130969857, 2130970000, 2130970014};
    /**
     * One entry, so only position 0 is valid and any other index throws
     * ArrayIndexOutOfBoundsException. The same value also opens attrSet44, attrSet69 and
     * attrSet102.
     */
    public static int[] attrSet2 = new int[]{16842931};
    /**
     * Single entry 16843071, which also opens attrSet27 and appears inside attrSet39, attrSet133
     * and attrSet136, among others.
     */
    public static int[] attrSet3 = new int[]{16843071};
    /**
     * Zero-length array: a loop over it runs no times and any index throws. attrSet14 is a second
     * empty array created by its own new expression, so the two are not the same object.
     */
    public static int[] attrSet4 = new int[0];
    /**
     * Six entries, five of which, all but 2130968841, also occur in attrSet1. The shared values
     * sit at different positions, for example 2130969184 is attrSet5[3] but attrSet1[13].
     */
    public static int[] attrSet5 = new int[]{2130968653, 2130968660, 2130968841, 2130969184, 2130969857, 2130970014};
    public static int[] attrSet6 = new int[]{2130969078, 2130969244};
    /**
     * Eight entries in ascending order. The one smaller value, 16842994, comes first at position
     * 0, and the 2130968739 block starts at position 1.
     */
    public static int[] attrSet7 = new int[]{16842994, 2130968739, 2130968742, 2130969409, 2130969410, 2130969579, 2130969779,
            2130969802};
    /**
     * Same six values in the same order as attrSet124, but the two are separate arrays, so a write
     * into an element of either leaves the other unchanged.
     */
    public static int[] attrSet8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two entries. Its second value, 16843161, is the first entry of attrSet10 and the only entry
     * of attrSet125: position 1 here, position 0 in both of those.
     */
    public static int[] attrSet9 = new int[]{16842960, 16843161};
    public static int[] attrSet10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries. attrSet11[3] is 2130969048, the same value that makes up all of attrSet47.
     */
    public static int[] attrSet11 = new int[]{16842964, 16843919, 16844096, 2130969048, 2130969079, 2130969398, 2130969399, 2130969400,
            2130969841};
    /**
     * Four entries in two adjacent pairs, 2130969832 with 2130969833 and 2130969837 with
     * 2130969838. The two values between them, 2130969835 and 2130969836, form attrSet81.
     */
    public static int[] attrSet12 = new int[]{2130969832, 2130969833, 2130969837, 2130969838};
    /**
     * Three consecutive values, so attrSet13[i] is 2130969391 plus i for i from 0 to 2.
     */
    public static int[] attrSet13 = new int[]{2130969391, 2130969392, 2130969393};
    /**
     * Empty like attrSet4, so code that reads an element from it must check its length first,
     * since even position 0 throws.
     */
    public static int[] attrSet14 = new int[0];
    public static int[] attrSet15 = new int[]{16843033, 2130969820, 2130969997, 2130969998};
    public static int[] attrSet16 = new int[]{16843074, 2130969990, 2130969991, 2130969992};
    /**
     * Seven entries. Its first value, 16842804, also opens attrSet18, attrSet30, attrSet87,
     * attrSet114, attrSet115, attrSet134 and attrSet136.
     */
    public static int[] attrSet17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries. It shares 2130969148, 2130969158, 2130969908 and 2130969963 with attrSet131.
     * Here they sit at positions 16, 17, 20 and 21, because 2130969299 and 2130969402 fall between
     * them; in attrSet131 they sit at positions 12 to 15.
     */
    public static int[] attrSet18 = new int[]{16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969028,
            2130969029, 2130969030, 2130969031, 2130969033, 2130969034, 2130969035, 2130969036, 2130969052, 2130969111,
            2130969148, 2130969158, 2130969299, 2130969402, 2130969908, 2130969963};
    /**
     * The longest array here, at 127 entries, so positions 0 to 126 are valid. Its run from
     * 2130968578 to 2130968610 skips only 2130968591, which appears in attrSet91 instead.
     */
    public static int[] attrSet19 = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615,
            2130968619, 2130968620, 2130968621, 2130968622, 2130968643, 2130968709, 2130968730, 2130968731, 2130968732,
            2130968733, 2130968734, 2130968744, 2130968745, 2130968783, 2130968795, 2130968854, 2130968855, 2130968856,
            2130968858, 2130968859, 2130968860, 2130968861, 2130968886, 2130968888, 2130968910, 2130968947, 2130969006,
            2130969007, 2130969008, 2130969012, 2130969017, 2130969041, 2130969042, 2130969045, 2130969046, 2130969047,
            2130969201, 2130969226, 2130969405, 2130969406, 2130969407, 2130969408, 2130969411, 2130969412, 2130969413,
            2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969640, 2130969641, 2130969642,
            2130969665, 2130969667, 2130969705, 2130969707, 2130969708, 2130969709, 2130969745, 2130969747, 2130969748,
            2130969749, 2130969812, 2130969813, 2130969869, 2130969931, 2130969933, 2130969934, 2130969935, 2130969937,
            2130969938, 2130969939, 2130969940, 2130969951, 2130969952, 2130970025, 2130970026, 2130970028, 2130970029,
            2130970086, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107,
            2130970108, 2130970109};
    /**
     * 27 entries. Positions 2 to 6 hold 2130968665 to 2130968669, and positions 7 to 17 hold
     * 2130968671 to 2130968681, because 2130968670 is absent. So attrSet20[7] is 2130968671, not
     * 2130968670.
     */
    public static int[] attrSet20 = new int[]{2130968641, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669,
            2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968681, 2130969203, 2130969204, 2130969298, 2130969507, 2130969511, 2130969617, 2130969619,
            2130970083, 2130970084};
    /**
     * Nine entries. Its value 2130970040 also appears in attrSet119.
     */
    public static int[] attrSet21 = new int[]{16843065, 2130969190, 2130969233, 2130969522, 2130969770, 2130969773, 2130970040,
            2130970043, 2130970048};
    /**
     * 17 entries. Positions 3 to 9 hold seven consecutive values, 2130969097 to 2130969103, so
     * attrSet22[3 + k] is 2130969097 plus k for k from 0 to 6.
     */
    public static int[] attrSet22 = new int[]{2130968618, 2130968662, 2130969048, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969101, 2130969102, 2130969103, 2130969194, 2130969517, 2130969598, 2130969632, 2130969634, 2130969635,
            2130969719};
    /**
     * Five entries ending in 2130969757 and 2130969765, the pair that makes up attrSet84. The pair
     * also recurs together in attrSet24, attrSet30, attrSet50 and several other arrays.
     */
    public static int[] attrSet23 = new int[]{16843072, 2130968922, 2130969257, 2130969757, 2130969765};
    /**
     * 24 entries, containing seven of the eight values of attrSet61, all but 2130969637.
     */
    public static int[] attrSet24 = new int[]{16843039, 16843040, 16843840, 2130968662, 2130968690, 2130968691, 2130968692, 2130968693,
            2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969176, 2130969454, 2130969455, 2130969456,
            2130969632, 2130969634, 2130969635, 2130969639, 2130969757, 2130969765, 2130969769};
    /**
     * One entry, so only position 0 is valid.
     */
    public static int[] attrSet25 = new int[]{2130968624};
    public static int[] attrSet26 = new int[]{2130969704, 2130969768};
    /**
     * 13 entries. From the run 2130968938 to 2130968944 it keeps five values and leaves out
     * 2130968940 and 2130968943, which attrSet117 includes, so the two arrays do not line up
     * position for position.
     */
    public static int[] attrSet27 = new int[]{16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763,
            2130968764, 2130968938, 2130968939, 2130968941, 2130968942, 2130968944};
    /**
     * Eleven consecutive values, so attrSet28[i] is 2130968766 plus i. For example, attrSet28[10]
     * is 2130968776, the last entry.
     */
    public static int[] attrSet28 = new int[]{2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772,
            2130968773, 2130968774, 2130968775, 2130968776};
    public static int[] attrSet29 = new int[]{16843016, 2130968780, 2130968781, 2130968782};
    /**
     * 42 entries. Its first seven are the smaller values, so the block that begins with 2130968787
     * starts at position 7.
     */
    public static int[] attrSet30 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968787,
            2130968788, 2130968792, 2130968793, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802,
            2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815, 2130968834,
            2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969064, 2130969191, 2130969208,
            2130969212, 2130969725, 2130969757, 2130969765, 2130969776, 2130969953, 2130969968};
    /**
     * Seven entries. 2130969754 and 2130969804 also appear in attrSet76.
     */
    public static int[] attrSet31 = new int[]{2130968786, 2130968807, 2130968808, 2130968809, 2130969754, 2130969803, 2130969804};
    public static int[] attrSet32 = new int[]{2130969234, 2130969236, 2130969237};
    public static int[] attrSet33 = new int[]{2130968830, 2130968833};
    public static int[] attrSet34 = new int[]{2130968831, 2130969485, 2130969755};
    /**
     * 24 entries. Positions 4 to 11 hold eight consecutive values, 2130969081 to 2130969088.
     */
    public static int[] attrSet35 = new int[]{2130968845, 2130968846, 2130968847, 2130968945, 2130969081, 2130969082, 2130969083,
            2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969096, 2130969168, 2130969510, 2130969734,
            2130969736, 2130969842, 2130970000, 2130970002, 2130970003, 2130970010, 2130970013, 2130970024};
    public static int[] attrSet36 = new int[]{2130969314, 2130969315};
    /**
     * Five entries. Its first value, 16843173, also opens attrSet59 and appears in attrSet99.
     */
    public static int[] attrSet37 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969294};
    public static int[] attrSet38 = new int[]{16843015, 2130968735, 2130968747, 2130968748};
    /**
     * 124 entries, ascending. Like attrSet40, attrSet42 and attrSet67, it carries a long run
     * beginning at 2130969319, but each of those arrays leaves out different values: attrSet42
     * lacks 2130969337 and 2130969360, and attrSet67 lacks 2130969353. The same value therefore
     * falls at a different position in each.
     */
    public static int[] attrSet39 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632,
            2130968685, 2130968686, 2130968687, 2130968779, 2130968927, 2130968928, 2130969027, 2130969128, 2130969129,
            2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969140, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969179, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969379, 2130969395, 2130969573, 2130969574, 2130969648, 2130969655, 2130969663, 2130969699, 2130969700,
            2130969701, 2130970051, 2130970053, 2130970055, 2130970091};
    /**
     * 115 entries. Unlike attrSet39 and attrSet42, it holds 2130969307 and 2130969387, and it has
     * no value above 2130969395.
     */
    public static int[] attrSet40 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968685, 2130968686, 2130968687, 2130968779,
            2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968924, 2130968927, 2130968928, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
            2130969138, 2130969139, 2130969140, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969179,
            2130969307, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969379, 2130969387, 2130969395};
    public static int[] attrSet41 = new int[]{2130968930, 2130969659};
    /**
     * 122 entries. Compared with attrSet39, it adds 16843189, 16843190, 2130968923 and 2130968996
     * and drops 2130969337, 2130969360 and the values above 2130970055. Positions taken from one
     * of the two arrays are wrong for the other.
     */
    public static int[] attrSet42 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968629, 2130968632, 2130968685, 2130968686, 2130968687, 2130968779, 2130968923, 2130968927, 2130968928,
            2130968996, 2130969027, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
            2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969142, 2130969143, 2130969144,
            2130969145, 2130969146, 2130969179, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969379, 2130969395, 2130969573, 2130969574, 2130969648, 2130969655, 2130969663,
            2130969701, 2130970053, 2130970055};
    public static int[] attrSet43 = new int[]{2130969293, 2130969840};
    /**
     * Seven entries. Its 2130969365 is the value missing from the long runs in attrSet39,
     * attrSet40, attrSet42 and attrSet67, all of which jump from 2130969364 to 2130969366.
     */
    public static int[] attrSet44 = new int[]{16842931, 2130969310, 2130969311, 2130969313, 2130969365, 2130969377, 2130969378};
    /**
     * Eleven entries. Positions 1 to 6 hold 2130968973 to 2130968978, and positions 7 to 9 hold
     * 2130968980 to 2130968982, because 2130968979 is absent here; that value is attrSet1[9].
     */
    public static int[] attrSet45 = new int[]{2130968640, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
            2130968980, 2130968981, 2130968982, 2130969519};
    public static int[] attrSet46 = new int[]{2130968638, 2130968639, 2130968682, 2130968853, 2130969032, 2130969175, 2130969811,
            2130969974};
    /**
     * Single entry, 2130969048, which also appears inside attrSet1, attrSet11, attrSet22,
     * attrSet48 and attrSet50, among others.
     */
    public static int[] attrSet47 = new int[]{2130969048};
    public static int[] attrSet48 = new int[]{2130968844, 2130969048, 2130969089, 2130969090, 2130969191, 2130969776, 2130969791};
    public static int[] attrSet49 = new int[]{2130968688, 2130968689};
    /**
     * 17 entries, opening with 16842766, the same value that opens attrSet76, attrSet90,
     * attrSet119 and attrSet133.
     */
    public static int[] attrSet50 = new int[]{16842766, 2130968662, 2130968663, 2130968708, 2130969048, 2130969064, 2130969104,
            2130969105, 2130969191, 2130969206, 2130969509, 2130969674, 2130969725, 2130969757, 2130969765, 2130969776,
            2130970075};
    /**
     * Its single value equals attrSet49[0], but it is a separate array, so writes to one do not
     * reach the other.
     */
    public static int[] attrSet51 = new int[]{2130968688};
    public static int[] attrSet52 = new int[]{2130969274, 2130969403};
    /**
     * Seven consecutive values, so attrSet53[i] is 2130969149 plus i for i from 0 to 6.
     */
    public static int[] attrSet53 = new int[]{2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155};
    /**
     * Ten entries, five smaller values followed by five larger ones, so the larger block starts at
     * position 5 with 2130969147.
     */
    public static int[] attrSet54 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969147, 2130969156, 2130969158,
            2130969159, 2130970060};
    public static int[] attrSet55 = new int[]{16843017, 16843264, 2130969170};
    public static int[] attrSet56 = new int[]{16842755, 16842960, 16842961};
    /**
     * Equals attrSet56 without its middle value 16842960. As a result, 16842961 is at position 2
     * in attrSet56 but at position 1 here.
     */
    public static int[] attrSet57 = new int[]{16842755, 16842961};
    public static int[] attrSet58 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] attrSet59 = new int[]{16843173, 16844052};
    public static int[] attrSet60 = new int[]{2130968627, 2130968705, 2130968728, 2130968946, 2130968968, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969630, 2130969727, 2130969728, 2130969731, 2130970093};
    /**
     * Eight entries. All but 2130969637 also appear in attrSet24, and attrSet101 holds 2130969632,
     * 2130969637 and 2130969639 from it.
     */
    public static int[] attrSet61 = new int[]{2130969454, 2130969455, 2130969456, 2130969632, 2130969634, 2130969635, 2130969637,
            2130969639};
    /**
     * 19 entries. Positions 0 to 9 hold ten consecutive values, 16843551 to 16843560. attrSet137
     * holds nine of them, starting one later at 16843552.
     */
    public static int[] attrSet62 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968972, 2130969171, 2130969573, 2130969575, 2130970051, 2130970053,
            2130970055};
    /**
     * 21 entries. Its first 16 match those of attrSet65, but its tail runs 2130970095 to
     * 2130970099 while attrSet65 ends with 2130970094 to 2130970098. So position 16 holds
     * 2130970095 here and 2130970094 there.
     */
    public static int[] attrSet63 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968972, 2130969171, 2130969573, 2130969575, 2130970053, 2130970055, 2130970095, 2130970096,
            2130970097, 2130970098, 2130970099};
    public static int[] attrSet64 = new int[]{2130968972, 2130969027, 2130969171, 2130969291, 2130969575, 2130969648, 2130969650,
            2130969651, 2130969652, 2130969653, 2130969805, 2130970053};
    /**
     * 21 entries, the same length as attrSet63. Because the tails differ by one value, every
     * position from 16 to 20 holds a number one lower than in attrSet63.
     */
    public static int[] attrSet65 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968972, 2130969171, 2130969573, 2130969575, 2130970053, 2130970055, 2130970094, 2130970095,
            2130970096, 2130970097, 2130970098};
    public static int[] attrSet66 = new int[]{2130969171, 2130969575, 2130969576, 2130969577, 2130969620, 2130969622, 2130969623,
            2130970057, 2130970058, 2130970059, 2130970088, 2130970089, 2130970090};
    /**
     * 76 entries. Its run from 2130969319 lacks 2130969353, which attrSet107 holds. It ends with
     * 2130969508, 2130969514, 2130969521 and 2130969525, none of which attrSet39, attrSet40 or
     * attrSet42 contain.
     */
    public static int[] attrSet67 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968685, 2130968686, 2130968687, 2130968779, 2130968927, 2130968928, 2130969179, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
            2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969379, 2130969395,
            2130969508, 2130969514, 2130969521, 2130969525};
    public static int[] attrSet68 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969010, 2130969015, 2130969515,
            2130969774};
    public static int[] attrSet69 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] attrSet70 = new int[]{2130969231, 2130969235};
    public static int[] attrSet71 = new int[]{16843436, 16843437};
    /**
     * Five entries: four consecutive values, 2130968655 to 2130968658, and then 2130968662 at
     * position 4.
     */
    public static int[] attrSet72 = new int[]{2130968655, 2130968656, 2130968657, 2130968658, 2130968662};
    /**
     * Six consecutive values, so attrSet73[i] is 2130969457 plus i.
     */
    public static int[] attrSet73 = new int[]{2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462};
    public static int[] attrSet74 = new int[]{16843296, 16843916, 2130969040, 2130969798, 2130969799, 2130969800, 2130969801};
    /**
     * 22 entries. 2130968956, the value missing from the run in attrSet116, is at position 8 here.
     */
    public static int[] attrSet75 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663,
            2130968956, 2130969048, 2130969207, 2130969209, 2130969210, 2130969211, 2130969213, 2130969214, 2130969725,
            2130969757, 2130969765, 2130969845, 2130969846, 2130970018};
    public static int[] attrSet76 = new int[]{16842766, 2130968785, 2130969754, 2130969804};
    public static int[] attrSet77 = new int[]{16843277, 2130968662, 2130968984, 2130968985, 2130968986, 2130968987, 2130969606,
            2130969706, 2130970110, 2130970111, 2130970112};
    /**
     * Ten entries. Its first four, 16843191 to 16843194, also sit at positions 1 to 4 of
     * attrSet75.
     */
    public static int[] attrSet78 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969255, 2130969267, 2130969268, 2130969275,
            2130969276, 2130969281};
    public static int[] attrSet79 = new int[]{16843237, 2130968761, 2130968787, 2130968789, 2130968790, 2130968791, 2130968792,
            2130969725, 2130969757, 2130969765, 2130969834, 2130969845, 2130969846};
    /**
     * Eleven entries. It contains both values of attrSet83 and the single value of attrSet128,
     * with 2130970078 as its last entry at position 10.
     */
    public static int[] attrSet80 = new int[]{16843015, 2130968735, 2130968738, 2130968740, 2130968741, 2130968747, 2130968778,
            2130968794, 2130969065, 2130969072, 2130970078};
    public static int[] attrSet81 = new int[]{2130969835, 2130969836};
    /**
     * Five entries. 2130969013 and 2130969014 also appear in attrSet102, at positions 5 and 6
     * there.
     */
    public static int[] attrSet82 = new int[]{2130969011, 2130969013, 2130969014, 2130969016, 2130969300};
    public static int[] attrSet83 = new int[]{2130968747, 2130970078};
    /**
     * Two entries, the pair 2130969757 and 2130969765 that many larger arrays also hold. attrSet99
     * holds only the first of the two.
     */
    public static int[] attrSet84 = new int[]{2130969757, 2130969765};
    public static int[] attrSet85 = new int[]{2130969977, 2130969978, 2130969979, 2130969980, 2130970044, 2130970045, 2130970046};
    public static int[] attrSet86 = new int[]{16843958, 16844159, 2130969402};
    /**
     * Differs from attrSet86 only in its first value, 16842804 instead of 16843958. The shared
     * 16844159 and 2130969402 are at positions 1 and 2 in both.
     */
    public static int[] attrSet87 = new int[]{16842804, 16844159, 2130969402};
    public static int[] attrSet88 = new int[]{2130968662, 2130968832, 2130969292};
    public static int[] attrSet89 = new int[]{2130969429, 2130969431, 2130969598, 2130969854, 2130970001};
    /**
     * Six entries. Five of them also appear in attrSet91, but not 16843232, which attrSet91 skips
     * between 16843231 and 16843233.
     */
    public static int[] attrSet90 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrSet91 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968931,
            2130969213, 2130969214, 2130969618, 2130969771, 2130970031};
    public static int[] attrSet92 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969673,
            2130969847};
    /**
     * Six consecutive values, so attrSet93[i] is 2130969526 plus i.
     */
    public static int[] attrSet93 = new int[]{2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531};
    public static int[] attrSet94 = new int[]{2130968629, 2130968632, 2130969027, 2130969572, 2130969574, 2130969648, 2130969699,
            2130969700, 2130969701, 2130970053};
    public static int[] attrSet95 = new int[]{2130969621, 2130969624};
    public static int[] attrSet96 = new int[]{2130968636, 2130968969, 2130969307, 2130969533, 2130969573, 2130969777};
    public static int[] attrSet97 = new int[]{2130968988, 2130969308};
    /**
     * Three consecutive values, 2130969904 to 2130969906.
     */
    public static int[] attrSet98 = new int[]{2130969904, 2130969905, 2130969906};
    public static int[] attrSet99 = new int[]{16843093, 16843097, 16843173, 2130969453, 2130969757};
    public static int[] attrSet100 = new int[]{2130968614, 2130968662, 2130969048, 2130969253, 2130969254, 2130969259, 2130969260,
            2130969264, 2130969265, 2130969266, 2130969278, 2130969279, 2130969280, 2130969281, 2130969297, 2130969516};
    public static int[] attrSet101 = new int[]{2130969183, 2130969262, 2130969518, 2130969632, 2130969637, 2130969639, 2130969757,
            2130969765};
    /**
     * 36 entries. Positions 17 to 23 hold the unbroken stretch 2130969267 to 2130969273, so
     * attrSet102[17 + k] is 2130969267 plus k.
     */
    public static int[] attrSet102 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968712, 2130969013, 2130969014, 2130969038,
            2130969048, 2130969183, 2130969254, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969277, 2130969279,
            2130969281, 2130969282, 2130969516, 2130969757, 2130969765, 2130969848, 2130969849, 2130969850, 2130969851,
            2130970033};
    public static int[] attrSet103 = new int[]{2130968828, 2130969903};
    public static int[] attrSet104 = new int[]{2130968642, 2130969022, 2130969024, 2130969025, 2130969401, 2130969504, 2130969513,
            2130969578, 2130969604, 2130969626, 2130969726, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819,
            2130970035, 2130970036, 2130970037};
    public static int[] attrSet105 = new int[]{16843126, 16843465, 2130969629};
    public static int[] attrSet106 = new int[]{2130969831};
    /**
     * Five entries, every one of which also appears in attrSet39.
     */
    public static int[] attrSet107 = new int[]{16842972, 16843551, 2130969353, 2130969573, 2130970091};
    /**
     * Single value 2130969485, which is also attrSet34[1].
     */
    public static int[] attrSet108 = new int[]{2130969485};
    public static int[] attrSet109 = new int[]{2130969523, 2130970082};
    public static int[] attrSet110 = new int[]{2130969631, 2130969638};
    public static int[] attrSet111 = new int[]{16842948, 16842987, 16842993, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
            2130969309, 2130969722, 2130969810, 2130969821};
    public static int[] attrSet112 = new int[]{2130969248};
    public static int[] attrSet113 = new int[]{2130968695};
    public static int[] attrSet114 = new int[]{16842804, 16843087, 16843088, 2130968662, 2130968989, 2130968991, 2130969048, 2130969169,
            2130969192, 2130969598, 2130969845, 2130969846, 2130969999};
    public static int[] attrSet115 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630,
            2130968631, 2130968644, 2130968652, 2130968662, 2130968834, 2130968921, 2130968990, 2130969177, 2130969183,
            2130969192, 2130969221, 2130969306, 2130969702, 2130969703, 2130969742, 2130969743, 2130969744, 2130969852,
            2130969864, 2130970077, 2130970092};
    /**
     * Ten entries from 2130968951 to 2130968961 with 2130968956 left out. As a result,
     * attrSet116[5] is 2130968957, not 2130968956.
     */
    public static int[] attrSet116 = new int[]{2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958,
            2130968959, 2130968960, 2130968961};
    /**
     * Eleven entries. Here the run 2130968938 to 2130968944 is complete at positions 0 to 6,
     * unlike in attrSet27.
     */
    public static int[] attrSet117 = new int[]{2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944,
            2130969757, 2130969765, 2130969845, 2130969846};
    public static int[] attrSet118 = new int[]{16843039, 16843040, 16843840, 2130968662, 2130968690, 2130968950, 2130969757, 2130969765};
    public static int[] attrSet119 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969180, 2130969181, 2130969295,
            2130969296, 2130969524, 2130969975, 2130969976, 2130969981, 2130969982, 2130969983, 2130969987, 2130969988,
            2130969989, 2130969993, 2130969994, 2130969995, 2130970040, 2130970041, 2130970042, 2130970047};
    /**
     * Three consecutive values, 2130969807 to 2130969809.
     */
    public static int[] attrSet120 = new int[]{2130969807, 2130969808, 2130969809};
    public static int[] attrSet121 = new int[]{16843039, 2130968612, 2130968633, 2130968659, 2130968662, 2130968663, 2130969048,
            2130969505, 2130969757, 2130969765};
    public static int[] attrSet122 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969666};
    /**
     * Two entries. 2130968929 also opens attrSet139.
     */
    public static int[] attrSet123 = new int[]{16842960, 2130968929};
    /**
     * Holds the same six values as attrSet8. Code that needs both to stay equal has to update
     * both, since they are distinct arrays.
     */
    public static int[] attrSet124 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrSet125 = new int[]{16843161};
    public static int[] attrSet126 = new int[]{2130968992};
    public static int[] attrSet127 = new int[]{16843044, 16843045, 16843074, 2130969778, 2130969814, 2130969867, 2130969868, 2130969870,
            2130969984, 2130969985, 2130969986, 2130970039, 2130970049, 2130970050};
    /**
     * Single entry 2130970078, the last value of both attrSet80 and attrSet83.
     */
    public static int[] attrSet128 = new int[]{2130970078};
    public static int[] attrSet129 = new int[]{16842754, 16842994, 16843087};
    /**
     * 27 entries. Positions 0 to 21 hold the unbroken run 2130969874 to 2130969895. The remaining
     * positions hold 2130969897, 2130969898, 2130969900, 2130969901 and 2130969902, skipping
     * 2130969896 and 2130969899, so attrSet130[22] is 2130969897.
     */
    public static int[] attrSet130 = new int[]{2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880,
            2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889,
            2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969897, 2130969898, 2130969900,
            2130969901, 2130969902};
    public static int[] attrSet131 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969148, 2130969158, 2130969908, 2130969963};
    public static int[] attrSet132 = new int[]{2130969958};
    /**
     * Ascending, with seven smaller values first, so the larger values begin at position 7 with
     * 2130968717.
     */
    public static int[] attrSet133 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717,
            2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
            2130968727, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968970, 2130968971,
            2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969066,
            2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969080, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969197, 2130969198, 2130969199, 2130969200, 2130969643, 2130969644,
            2130969645, 2130969646, 2130969647, 2130969656, 2130969657, 2130969658, 2130969670, 2130969671, 2130969672,
            2130969757, 2130969765, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830,
            2130969861, 2130969862, 2130969863};
    public static int[] attrSet134 = new int[]{16842804, 2130969062, 2130969063};
    /**
     * 30 entries. It shares 2130968932 to 2130968937 with attrSet1, at positions 5 to 10 here and
     * 3 to 8 in attrSet1.
     */
    public static int[] attrSet135 = new int[]{16842927, 16843072, 2130968737, 2130968842, 2130968843, 2130968932, 2130968933,
            2130968934, 2130968935, 2130968936, 2130968937, 2130969428, 2130969430, 2130969506, 2130969516, 2130969596,
            2130969597, 2130969666, 2130969853, 2130969855, 2130969856, 2130970000, 2130970004, 2130970005, 2130970006,
            2130970007, 2130970008, 2130970009, 2130970011, 2130970012};
    public static int[] attrSet136 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
    public static int[] attrSet137 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970051};
    public static int[] attrSet138 = new int[]{16842960, 2130968650, 2130968925, 2130968926, 2130969043, 2130969308, 2130969570,
            2130969648, 2130969822, 2130970052, 2130970054};
    public static int[] attrSet139 = new int[]{2130968929, 2130969715, 2130969716, 2130969717, 2130969718};
    public static int[] attrSet140 = new int[]{16842752, 16842970, 2130969633, 2130969636, 2130969973};
    /**
     * Three entries. The pair 2130968662 and 2130968663 also appears together in attrSet50,
     * attrSet75 and attrSet121.
     */
    public static int[] attrSet141 = new int[]{16842964, 2130968662, 2130968663};
    /**
     * Single value 16842948, which opens attrSet39, attrSet40, attrSet42, attrSet67 and
     * attrSet111.
     */
    public static int[] attrSet142 = new int[]{16842948};
    /**
     * Three entries. 16842994 and 16842995 are consecutive, and 16842994 also opens attrSet7 and
     * appears in attrSet129.
     */
    public static int[] attrSet143 = new int[]{16842960, 16842994, 16842995};
}
