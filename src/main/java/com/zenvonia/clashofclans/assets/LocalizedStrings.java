package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.util.CsvLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds every localized text as a static object. The loaders never replace an array element or map
 * value, except when loadTaskStrings is called again. A reload calls methods on the existing
 * objects instead, so code holding a field or array entry keeps the same object across language
 * changes. Every loader picks the English column for any language without its own column.
 */
public class LocalizedStrings {

    // Each stringRowN holds the text of row N of csv/string.csv, each loadingRowN the text of row N of csv/loading_string.csv
    public static ap stringRow0 = new ap();
    public static ap stringRow1 = new ap();
    public static ap stringRow2 = new ap();
    public static ap stringRow3 = new ap();
    public static ap stringRow4 = new ap();
    public static ap stringRow5 = new ap();
    public static ap stringRow6 = new ap();
    public static ap stringRow7 = new ap();
    public static ap stringRow8 = new ap();
    public static ap stringRow9 = new ap();
    public static ap stringRow10 = new ap();
    public static ap stringRow11 = new ap();
    public static ap stringRow12 = new ap();
    public static ap stringRow13 = new ap();
    public static ap stringRow14 = new ap();
    public static ap stringRow15 = new ap();
    public static ap stringRow16 = new ap();
    public static ap stringRow17 = new ap();
    public static ap stringRow18 = new ap();
    public static ap stringRow19 = new ap();
    public static ap stringRow20 = new ap();
    public static ap stringRow21 = new ap();
    public static ap stringRow22 = new ap();
    public static ap stringRow23 = new ap();
    public static ap stringRow24 = new ap();
    public static ap stringRow25 = new ap();
    public static ap stringRow26 = new ap();
    public static ap stringRow27 = new ap();
    public static ap stringRow28 = new ap();
    public static ap stringRow29 = new ap();
    public static ap stringRow30 = new ap();
    public static ap stringRow31 = new ap();
    public static ap stringRow32 = new ap();
    public static ap stringRow33 = new ap();
    public static ap stringRow34 = new ap();
    public static ap stringRow35 = new ap();
    public static ap stringRow36 = new ap();
    public static ap stringRow37 = new ap();
    public static ap stringRow38 = new ap();
    public static ap stringRow39 = new ap();
    public static ap stringRow40 = new ap();
    public static ap stringRow41 = new ap();
    public static ap stringRow42 = new ap();
    public static ap stringRow43 = new ap();
    public static ap stringRow44 = new ap();
    public static ap stringRow45 = new ap();
    public static ap stringRow46 = new ap();
    public static ap stringRow47 = new ap();
    public static ap stringRow48 = new ap();
    public static ap stringRow49 = new ap();
    public static ap stringRow50 = new ap();
    public static ap stringRow51 = new ap();
    public static ap stringRow52 = new ap();
    public static ap stringRow53 = new ap();
    public static ap stringRow54 = new ap();
    public static ap stringRow55 = new ap();
    public static ap stringRow56 = new ap();
    public static ap stringRow57 = new ap();
    public static ap stringRow58 = new ap();
    public static ap stringRow59 = new ap();
    public static ap stringRow60 = new ap();
    public static ap stringRow61 = new ap();
    public static ap stringRow62 = new ap();
    public static ap stringRow63 = new ap();
    public static ap stringRow64 = new ap();
    public static ap stringRow65 = new ap();
    public static ap stringRow66 = new ap();
    public static ap stringRow67 = new ap();
    public static ap stringRow68 = new ap();
    public static ap stringRow69 = new ap();
    public static ap stringRow70 = new ap();
    public static ap stringRow71 = new ap();
    public static ap stringRow72 = new ap();
    public static ap stringRow73 = new ap();
    public static ap stringRow74 = new ap();
    public static ap stringRow75 = new ap();
    public static ap stringRow76 = new ap();
    public static ap stringRow77 = new ap();
    public static ap stringRow78 = new ap();
    public static ap stringRow79 = new ap();
    public static ap stringRow80 = new ap();
    public static ap stringRow81 = new ap();
    public static ap stringRow82 = new ap();
    public static ap stringRow83 = new ap();
    public static ap stringRow84 = new ap();
    public static ap stringRow85 = new ap();
    public static ap stringRow86 = new ap();
    public static ap stringRow87 = new ap();
    public static ap stringRow88 = new ap();
    public static ap stringRow89 = new ap();
    public static ap stringRow90 = new ap();
    public static ap stringRow91 = new ap();
    public static ap stringRow92 = new ap();
    public static ap stringRow93 = new ap();
    public static ap stringRow94 = new ap();
    public static ap stringRow95 = new ap();
    public static ap stringRow96 = new ap();
    public static ap stringRow97 = new ap();
    public static ap stringRow98 = new ap();
    public static ap stringRow99 = new ap();
    public static ap stringRow100 = new ap();
    public static ap stringRow101 = new ap();
    public static ap stringRow102 = new ap();
    public static ap stringRow103 = new ap();
    public static ap stringRow104 = new ap();
    public static ap stringRow105 = new ap();
    public static ap stringRow106 = new ap();
    public static ap stringRow107 = new ap();
    public static ap stringRow108 = new ap();
    public static ap stringRow109 = new ap();
    public static ap stringRow110 = new ap();
    public static ap stringRow111 = new ap();
    public static ap stringRow112 = new ap();
    public static ap stringRow113 = new ap();
    public static ap stringRow114 = new ap();
    public static ap stringRow115 = new ap();
    public static ap stringRow116 = new ap();
    public static ap stringRow117 = new ap();
    public static ap stringRow118 = new ap();
    public static ap stringRow119 = new ap();
    public static ap stringRow120 = new ap();
    public static ap stringRow121 = new ap();
    public static ap stringRow122 = new ap();
    public static ap stringRow123 = new ap();
    public static ap stringRow124 = new ap();
    public static ap stringRow125 = new ap();
    public static ap stringRow126 = new ap();
    public static ap stringRow127 = new ap();
    public static ap stringRow128 = new ap();
    public static ap stringRow129 = new ap();
    public static ap stringRow130 = new ap();
    public static ap stringRow131 = new ap();
    public static ap stringRow132 = new ap();
    public static ap stringRow133 = new ap();
    public static ap stringRow134 = new ap();
    public static ap stringRow135 = new ap();
    public static ap stringRow136 = new ap();
    public static ap stringRow137 = new ap();
    public static ap stringRow138 = new ap();
    public static ap stringRow139 = new ap();
    public static ap stringRow140 = new ap();
    public static ap stringRow141 = new ap();
    public static ap stringRow142 = new ap();
    public static ap stringRow143 = new ap();
    public static ap stringRow144 = new ap();
    public static ap stringRow145 = new ap();
    public static ap stringRow146 = new ap();
    public static ap stringRow147 = new ap();
    public static ap stringRow148 = new ap();
    public static ap stringRow149 = new ap();
    public static ap stringRow150 = new ap();
    public static ap stringRow151 = new ap();
    public static ap stringRow152 = new ap();
    public static ap stringRow153 = new ap();
    public static ap stringRow154 = new ap();
    public static ap stringRow155 = new ap();
    public static ap stringRow156 = new ap();
    public static ap stringRow157 = new ap();
    public static ap stringRow158 = new ap();
    public static ap stringRow159 = new ap();
    public static ap stringRow160 = new ap();
    public static ap stringRow161 = new ap();
    public static ap stringRow162 = new ap();
    public static ap stringRow163 = new ap();
    public static ap stringRow164 = new ap();
    public static ap stringRow165 = new ap();
    public static ap stringRow166 = new ap();
    public static ap stringRow167 = new ap();
    public static ap stringRow168 = new ap();
    public static ap stringRow169 = new ap();
    public static ap stringRow170 = new ap();
    public static ap stringRow171 = new ap();
    public static ap stringRow172 = new ap();
    public static ap stringRow173 = new ap();
    public static ap stringRow174 = new ap();
    public static ap stringRow175 = new ap();
    public static ap stringRow176 = new ap();
    public static ap stringRow177 = new ap();
    public static ap stringRow178 = new ap();
    public static ap stringRow179 = new ap();
    public static ap stringRow180 = new ap();
    public static ap stringRow181 = new ap();
    public static ap stringRow182 = new ap();
    public static ap stringRow183 = new ap();
    public static ap stringRow184 = new ap();
    public static ap stringRow185 = new ap();
    public static ap stringRow186 = new ap();
    public static ap stringRow187 = new ap();
    public static ap stringRow188 = new ap();
    public static ap stringRow189 = new ap();
    public static ap stringRow190 = new ap();
    public static ap stringRow191 = new ap();
    public static ap stringRow192 = new ap();
    public static ap stringRow193 = new ap();
    public static ap stringRow194 = new ap();
    public static ap stringRow195 = new ap();
    public static ap stringRow196 = new ap();
    public static ap stringRow197 = new ap();
    public static ap stringRow198 = new ap();
    public static ap stringRow199 = new ap();
    public static ap stringRow200 = new ap();
    public static ap stringRow201 = new ap();
    public static ap stringRow202 = new ap();
    public static ap stringRow203 = new ap();
    public static ap stringRow204 = new ap();
    public static ap stringRow205 = new ap();
    public static ap stringRow206 = new ap();
    public static ap stringRow207 = new ap();
    public static ap stringRow208 = new ap();
    public static ap stringRow209 = new ap();
    public static ap stringRow210 = new ap();
    public static ap stringRow211 = new ap();
    public static ap stringRow212 = new ap();
    public static ap stringRow213 = new ap();
    public static ap stringRow214 = new ap();
    public static ap stringRow215 = new ap();
    public static ap stringRow216 = new ap();
    public static ap stringRow217 = new ap();
    public static ap stringRow218 = new ap();
    public static ap stringRow219 = new ap();
    public static ap stringRow220 = new ap();
    public static ap stringRow221 = new ap();
    public static ap stringRow222 = new ap();
    public static ap stringRow223 = new ap();
    public static ap stringRow224 = new ap();
    public static ap stringRow225 = new ap();
    public static ap stringRow226 = new ap();
    public static ap stringRow227 = new ap();
    public static ap stringRow228 = new ap();
    public static ap stringRow229 = new ap();
    public static ap stringRow230 = new ap();
    public static ap stringRow231 = new ap();
    public static ap stringRow232 = new ap();
    public static ap stringRow233 = new ap();
    public static ap stringRow234 = new ap();
    public static ap stringRow235 = new ap();
    public static ap stringRow236 = new ap();
    public static ap stringRow237 = new ap();
    public static ap stringRow238 = new ap();
    public static ap stringRow239 = new ap();
    public static ap stringRow240 = new ap();
    public static ap stringRow241 = new ap();
    public static ap stringRow242 = new ap();
    public static ap stringRow243 = new ap();
    public static ap stringRow244 = new ap();
    public static ap stringRow245 = new ap();
    public static ap stringRow246 = new ap();
    public static ap stringRow247 = new ap();
    public static ap stringRow248 = new ap();
    public static ap stringRow249 = new ap();
    public static ap stringRow250 = new ap();
    public static ap stringRow251 = new ap();
    public static ap stringRow252 = new ap();
    public static ap stringRow253 = new ap();
    public static ap stringRow254 = new ap();
    public static ap stringRow255 = new ap();
    public static ap stringRow256 = new ap();
    public static ap stringRow257 = new ap();
    public static ap stringRow258 = new ap();
    public static ap stringRow259 = new ap();
    public static ap stringRow260 = new ap();
    public static ap stringRow261 = new ap();
    public static ap stringRow262 = new ap();
    public static ap stringRow263 = new ap();
    public static ap stringRow264 = new ap();
    public static ap stringRow265 = new ap();
    public static ap stringRow266 = new ap();
    public static ap stringRow267 = new ap();
    public static ap stringRow268 = new ap();
    public static ap stringRow269 = new ap();
    public static ap stringRow270 = new ap();
    public static ap stringRow271 = new ap();
    public static ap stringRow272 = new ap();
    public static ap stringRow273 = new ap();
    public static ap stringRow274 = new ap();
    public static ap stringRow275 = new ap();
    public static ap stringRow276 = new ap();
    public static ap stringRow277 = new ap();
    public static ap stringRow278 = new ap();
    public static ap stringRow279 = new ap();
    public static ap stringRow280 = new ap();
    public static ap stringRow281 = new ap();
    public static ap stringRow282 = new ap();
    public static ap stringRow283 = new ap();
    public static ap stringRow284 = new ap();
    public static ap stringRow285 = new ap();
    public static ap stringRow286 = new ap();
    public static ap stringRow287 = new ap();
    public static ap stringRow288 = new ap();
    public static ap stringRow289 = new ap();
    public static ap stringRow290 = new ap();
    public static ap stringRow291 = new ap();
    public static ap stringRow292 = new ap();
    public static ap stringRow293 = new ap();
    public static ap stringRow294 = new ap();
    public static ap stringRow295 = new ap();
    public static ap stringRow296 = new ap();
    public static ap stringRow297 = new ap();
    public static ap stringRow298 = new ap();
    public static ap stringRow299 = new ap();
    public static ap stringRow300 = new ap();
    public static ap stringRow301 = new ap();
    public static ap stringRow302 = new ap();
    public static ap stringRow303 = new ap();
    public static ap stringRow304 = new ap();
    public static ap stringRow305 = new ap();
    public static ap stringRow306 = new ap();
    public static ap stringRow307 = new ap();
    public static ap stringRow308 = new ap();
    public static ap stringRow309 = new ap();
    public static ap stringRow310 = new ap();
    public static ap stringRow311 = new ap();
    public static ap stringRow312 = new ap();
    public static ap stringRow313 = new ap();
    public static ap stringRow314 = new ap();
    public static ap stringRow315 = new ap();
    public static ap stringRow316 = new ap();
    public static ap stringRow317 = new ap();
    public static ap stringRow318 = new ap();
    public static ap stringRow319 = new ap();
    public static ap stringRow320 = new ap();
    public static ap stringRow321 = new ap();
    public static ap stringRow322 = new ap();
    public static ap stringRow323 = new ap();
    public static ap stringRow324 = new ap();
    public static ap stringRow325 = new ap();
    public static ap stringRow326 = new ap();
    public static ap stringRow327 = new ap();
    public static ap stringRow328 = new ap();
    public static ap stringRow329 = new ap();
    public static ap stringRow330 = new ap();
    public static ap stringRow331 = new ap();
    public static ap stringRow332 = new ap();
    public static ap stringRow333 = new ap();
    public static ap stringRow334 = new ap();
    public static ap stringRow335 = new ap();
    public static ap stringRow336 = new ap();
    public static ap stringRow337 = new ap();
    public static ap stringRow338 = new ap();
    public static ap stringRow339 = new ap();
    public static ap stringRow340 = new ap();
    public static ap stringRow341 = new ap();
    public static ap stringRow342 = new ap();
    public static ap stringRow343 = new ap();
    public static ap stringRow344 = new ap();
    public static ap stringRow345 = new ap();
    public static ap stringRow346 = new ap();
    public static ap stringRow347 = new ap();
    public static ap stringRow348 = new ap();
    public static ap stringRow349 = new ap();
    public static ap stringRow350 = new ap();
    public static ap stringRow351 = new ap();
    public static ap stringRow352 = new ap();
    public static ap stringRow353 = new ap();
    /**
     * loadingRow fields are declared among the stringRow ones here and further down. Their index
     * comes only from their place in loadingStrings, so moving a declaration changes nothing at
     * run time.
     */
    public static ap loadingRow2 = new ap();
    public static ap stringRow356 = new ap();
    public static ap stringRow355 = new ap();
    public static ap loadingRow3 = new ap();
    public static ap stringRow354 = new ap();
    public static ap stringRow357 = new ap();
    public static ap stringRow358 = new ap();
    public static ap stringRow359 = new ap();
    public static ap stringRow360 = new ap();
    public static ap stringRow361 = new ap();
    public static ap stringRow362 = new ap();
    public static ap stringRow363 = new ap();
    public static ap stringRow364 = new ap();
    public static ap stringRow365 = new ap();
    public static ap stringRow366 = new ap();
    public static ap stringRow367 = new ap();
    public static ap stringRow368 = new ap();
    public static ap stringRow369 = new ap();
    public static ap stringRow370 = new ap();
    public static ap stringRow371 = new ap();
    public static ap stringRow372 = new ap();
    public static ap stringRow373 = new ap();
    public static ap stringRow374 = new ap();
    public static ap stringRow375 = new ap();
    public static ap stringRow376 = new ap();
    public static ap stringRow377 = new ap();
    public static ap stringRow378 = new ap();
    public static ap stringRow379 = new ap();
    public static ap stringRow380 = new ap();
    public static ap stringRow381 = new ap();
    public static ap stringRow382 = new ap();
    public static ap stringRow383 = new ap();
    public static ap stringRow384 = new ap();
    public static ap stringRow385 = new ap();
    public static ap stringRow386 = new ap();
    public static ap stringRow387 = new ap();
    public static ap stringRow388 = new ap();
    public static ap stringRow389 = new ap();
    public static ap stringRow390 = new ap();
    public static ap stringRow391 = new ap();
    public static ap stringRow392 = new ap();
    public static ap stringRow393 = new ap();
    public static ap stringRow394 = new ap();
    public static ap stringRow395 = new ap();
    public static ap stringRow396 = new ap();
    public static ap stringRow397 = new ap();
    public static ap stringRow398 = new ap();
    public static ap stringRow399 = new ap();
    public static ap stringRow400 = new ap();
    public static ap stringRow401 = new ap();
    public static ap stringRow402 = new ap();
    public static ap stringRow403 = new ap();
    public static ap stringRow404 = new ap();
    public static ap stringRow405 = new ap();
    public static ap stringRow406 = new ap();
    public static ap stringRow407 = new ap();
    public static ap stringRow408 = new ap();
    public static ap stringRow409 = new ap();
    public static ap stringRow410 = new ap();
    public static ap stringRow411 = new ap();
    public static ap stringRow412 = new ap();
    public static ap stringRow413 = new ap();
    public static ap stringRow414 = new ap();
    public static ap stringRow415 = new ap();
    public static ap stringRow416 = new ap();
    public static ap stringRow417 = new ap();
    public static ap stringRow418 = new ap();
    public static ap stringRow419 = new ap();
    public static ap stringRow420 = new ap();
    public static ap stringRow421 = new ap();
    public static ap stringRow422 = new ap();
    public static ap stringRow423 = new ap();
    public static ap stringRow424 = new ap();
    public static ap stringRow425 = new ap();
    public static ap stringRow426 = new ap();
    public static ap stringRow427 = new ap();
    public static ap stringRow428 = new ap();
    public static ap stringRow429 = new ap();
    public static ap stringRow430 = new ap();
    public static ap stringRow431 = new ap();
    public static ap stringRow432 = new ap();
    public static ap stringRow433 = new ap();
    public static ap stringRow434 = new ap();
    public static ap stringRow435 = new ap();
    public static ap stringRow436 = new ap();
    public static ap stringRow437 = new ap();
    public static ap stringRow438 = new ap();
    public static ap stringRow439 = new ap();
    public static ap stringRow440 = new ap();
    public static ap stringRow441 = new ap();
    public static ap stringRow442 = new ap();
    public static ap stringRow443 = new ap();
    public static ap stringRow444 = new ap();
    public static ap stringRow445 = new ap();
    public static ap stringRow446 = new ap();
    public static ap stringRow447 = new ap();
    public static ap stringRow448 = new ap();
    public static ap stringRow449 = new ap();
    public static ap stringRow450 = new ap();
    public static ap stringRow451 = new ap();
    public static ap stringRow452 = new ap();
    public static ap stringRow453 = new ap();
    public static ap stringRow454 = new ap();
    public static ap stringRow455 = new ap();
    public static ap stringRow456 = new ap();
    public static ap stringRow457 = new ap();
    public static ap stringRow458 = new ap();
    public static ap stringRow459 = new ap();
    public static ap stringRow460 = new ap();
    public static ap stringRow461 = new ap();
    public static ap stringRow462 = new ap();
    public static ap stringRow463 = new ap();
    public static ap stringRow464 = new ap();
    public static ap stringRow465 = new ap();
    public static ap stringRow466 = new ap();
    public static ap stringRow467 = new ap();
    public static ap stringRow468 = new ap();
    public static ap stringRow469 = new ap();
    public static ap stringRow470 = new ap();
    public static ap stringRow471 = new ap();
    public static ap stringRow472 = new ap();
    public static ap stringRow473 = new ap();
    public static ap stringRow474 = new ap();
    public static ap stringRow475 = new ap();
    public static ap stringRow476 = new ap();
    public static ap stringRow477 = new ap();
    public static ap stringRow478 = new ap();
    public static ap stringRow479 = new ap();
    public static ap stringRow480 = new ap();
    public static ap stringRow481 = new ap();
    public static ap stringRow482 = new ap();
    public static ap stringRow483 = new ap();
    public static ap stringRow484 = new ap();
    public static ap stringRow485 = new ap();
    public static ap stringRow486 = new ap();
    public static ap stringRow487 = new ap();
    public static ap stringRow488 = new ap();
    public static ap stringRow489 = new ap();
    public static ap stringRow490 = new ap();
    public static ap stringRow491 = new ap();
    public static ap stringRow492 = new ap();
    public static ap stringRow493 = new ap();
    public static ap stringRow494 = new ap();
    public static ap stringRow495 = new ap();
    public static ap stringRow496 = new ap();
    public static ap stringRow497 = new ap();
    public static ap stringRow498 = new ap();
    public static ap stringRow499 = new ap();
    public static ap stringRow500 = new ap();
    public static ap stringRow501 = new ap();
    public static ap stringRow502 = new ap();
    public static ap loadingRow0 = new ap();
    public static ap loadingRow1 = new ap();
    public static ap stringRow503 = new ap();
    public static ap stringRow504 = new ap();
    public static ap stringRow505 = new ap();
    public static ap stringRow506 = new ap();
    public static ap stringRow507 = new ap();
    public static ap stringRow508 = new ap();
    public static ap stringRow509 = new ap();
    public static ap stringRow510 = new ap();
    public static ap stringRow511 = new ap();
    public static ap stringRow512 = new ap();
    public static ap loadingRow6 = new ap();
    public static ap loadingRow7 = new ap();
    public static ap loadingRow8 = new ap();
    public static ap loadingRow9 = new ap();
    public static ap loadingRow10 = new ap();
    public static ap loadingRow11 = new ap();
    public static ap loadingRow12 = new ap();
    public static ap loadingRow13 = new ap();
    public static ap loadingRow14 = new ap();
    public static ap loadingRow15 = new ap();
    public static ap loadingRow19 = new ap();
    public static ap loadingRow16 = new ap();
    public static ap loadingRow17 = new ap();
    public static ap loadingRow52 = new ap();
    public static ap loadingRow5 = new ap();
    public static ap loadingRow18 = new ap();
    public static ap loadingRow20 = new ap();
    public static ap loadingRow21 = new ap();
    public static ap loadingRow22 = new ap();
    public static ap loadingRow23 = new ap();
    public static ap loadingRow24 = new ap();
    public static ap loadingRow25 = new ap();
    public static ap loadingRow26 = new ap();
    public static ap loadingRow27 = new ap();
    public static ap loadingRow28 = new ap();
    public static ap loadingRow29 = new ap();
    public static ap loadingRow30 = new ap();
    public static ap loadingRow53 = new ap();
    public static ap loadingRow4 = new ap();
    public static ap loadingRow31 = new ap();
    public static ap loadingRow32 = new ap();
    public static ap loadingRow33 = new ap();
    public static ap loadingRow34 = new ap();
    public static ap loadingRow35 = new ap();
    public static ap loadingRow36 = new ap();
    public static ap loadingRow37 = new ap();
    public static ap loadingRow38 = new ap();
    public static ap loadingRow39 = new ap();
    public static ap loadingRow40 = new ap();
    public static ap loadingRow41 = new ap();
    public static ap loadingRow42 = new ap();
    public static ap loadingRow43 = new ap();
    public static ap loadingRow44 = new ap();
    public static ap loadingRow45 = new ap();
    public static ap loadingRow46 = new ap();
    public static ap loadingRow47 = new ap();
    public static ap loadingRow48 = new ap();
    public static ap loadingRow49 = new ap();
    public static ap loadingRow50 = new ap();
    public static ap loadingRow51 = new ap();
    public static ap stringRow513 = new ap();
    public static ap stringRow514 = new ap();
    public static ap stringRow515 = new ap();
    public static ap stringRow516 = new ap();
    public static ap stringRow517 = new ap();
    public static ap stringRow518 = new ap();
    public static ap stringRow519 = new ap();
    public static ap stringRow520 = new ap();
    public static ap stringRow521 = new ap();
    public static ap stringRow522 = new ap();
    public static ap stringRow523 = new ap();
    public static ap stringRow524 = new ap();
    public static ap stringRow525 = new ap();
    public static ap stringRow526 = new ap();
    public static ap stringRow527 = new ap();
    public static ap stringRow528 = new ap();
    public static ap stringRow529 = new ap();
    public static ap stringRow530 = new ap();
    public static ap stringRow531 = new ap();
    public static ap stringRow532 = new ap();
    public static ap stringRow533 = new ap();
    public static ap stringRow534 = new ap();
    public static ap stringRow535 = new ap();
    public static ap stringRow536 = new ap();
    public static ap stringRow537 = new ap();
    public static ap stringRow538 = new ap();
    public static ap stringRow539 = new ap();
    public static ap stringRow540 = new ap();
    public static ap stringRow541 = new ap();
    public static ap stringRow542 = new ap();
    public static ap stringRow543 = new ap();
    public static ap stringRow544 = new ap();
    public static ap stringRow545 = new ap();
    public static ap stringRow546 = new ap();
    public static ap stringRow547 = new ap();
    public static ap stringRow548 = new ap();
    public static ap stringRow549 = new ap();
    public static ap stringRow550 = new ap();
    public static ap stringRow551 = new ap();
    public static ap stringRow552 = new ap();
    public static ap stringRow553 = new ap();
    public static ap stringRow554 = new ap();
    public static ap stringRow555 = new ap();
    public static ap stringRow556 = new ap();
    public static ap stringRow557 = new ap();
    public static ap stringRow558 = new ap();
    public static ap stringRow559 = new ap();
    public static ap stringRow560 = new ap();
    public static ap stringRow561 = new ap();
    public static ap stringRow562 = new ap();
    public static ap stringRow563 = new ap();
    public static ap stringRow564 = new ap();
    public static ap stringRow565 = new ap();
    public static ap stringRow566 = new ap();
    public static ap stringRow567 = new ap();
    public static ap stringRow568 = new ap();
    public static ap stringRow569 = new ap();
    public static ap stringRow570 = new ap();
    public static ap stringRow571 = new ap();
    public static ap stringRow572 = new ap();
    public static ap stringRow573 = new ap();
    public static ap stringRow574 = new ap();
    public static ap stringRow575 = new ap();
    public static ap stringRow576 = new ap();
    public static ap stringRow577 = new ap();
    public static ap stringRow578 = new ap();
    public static ap stringRow579 = new ap();
    public static ap stringRow580 = new ap();
    public static ap stringRow581 = new ap();
    public static ap stringRow582 = new ap();
    public static ap stringRow583 = new ap();
    public static ap stringRow584 = new ap();
    public static ap stringRow585 = new ap();
    public static ap stringRow586 = new ap();
    public static ap stringRow587 = new ap();
    public static ap stringRow588 = new ap();
    public static ap stringRow589 = new ap();
    public static ap stringRow590 = new ap();
    public static ap stringRow591 = new ap();

    /**
     * These are the same objects as loadingStrings[31] to loadingStrings[51], 21 entries.
     * Reloading the loading strings therefore changes what this array shows without touching it.
     * This array and the three below must stay below all the field declarations, since Java
     * rejects a static initializer that names a static field declared further down.
     */
    public static ap[] extraStrings = {
            loadingRow31, loadingRow32, loadingRow33, loadingRow34, loadingRow35, loadingRow36, loadingRow37,
            loadingRow38, loadingRow39, loadingRow40, loadingRow41, loadingRow42, loadingRow43, loadingRow44,
            loadingRow45, loadingRow46, loadingRow47, loadingRow48, loadingRow49, loadingRow50, loadingRow51
    };

    /**
     * Groups are read by position, and the order inside a group is not row order. For example,
     * stringRow62 comes before stringRow60 and stringRow63 before stringRow61, so sorting an entry
     * changes which text that position shows. Group 3 has 41 entries: positions 0 to 3 are rows
     * 36, 35, 37, 38; positions 4 to 29 are all stringRow349 (26 times); positions 30 to 39 are
     * stringRow350 (10 times); position 40 is stringRow39. Repeated entries are one object, so a
     * single text serves every one of those positions.
     */
    public static ap[][] stringGroups = {
            {stringRow14, stringRow26, stringRow33, stringRow23, stringRow22, stringRow32, stringRow25, stringRow24, stringRow34, stringRow18, stringRow31, stringRow21},
            {stringRow27, stringRow28, stringRow29, stringRow30},
            {stringRow16, stringRow17, stringRow19, stringRow20, stringRow13},
            {stringRow36, stringRow35, stringRow37, stringRow38,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow349, stringRow349, stringRow349, stringRow349, stringRow349,
                    stringRow350, stringRow350, stringRow350, stringRow350, stringRow350, stringRow350, stringRow350,
                    stringRow350, stringRow350, stringRow350, stringRow39},
            {stringRow53, stringRow54, stringRow55, stringRow56, stringRow57, stringRow58, stringRow59, stringRow62, stringRow60, stringRow63, stringRow61, stringRow64},
            {stringRow65, stringRow66, stringRow67}
    };

    /**
     * loadingStrings[i] is loadingRowi for every i from 0 to 53, 54 entries. Row i of
     * loading_string.csv lands at index i, so this order, not the scattered declaration order
     * above, decides which field gets which row.
     */
    public static ap[] loadingStrings = {
            loadingRow0, loadingRow1, loadingRow2, loadingRow3, loadingRow4, loadingRow5, loadingRow6, loadingRow7, loadingRow8, loadingRow9,
            loadingRow10, loadingRow11, loadingRow12, loadingRow13, loadingRow14, loadingRow15, loadingRow16, loadingRow17, loadingRow18, loadingRow19,
            loadingRow20, loadingRow21, loadingRow22, loadingRow23, loadingRow24, loadingRow25, loadingRow26, loadingRow27, loadingRow28, loadingRow29,
            loadingRow30, loadingRow31, loadingRow32, loadingRow33, loadingRow34, loadingRow35, loadingRow36, loadingRow37, loadingRow38, loadingRow39,
            loadingRow40, loadingRow41, loadingRow42, loadingRow43, loadingRow44, loadingRow45, loadingRow46, loadingRow47, loadingRow48, loadingRow49,
            loadingRow50, loadingRow51, loadingRow52, loadingRow53
    };

    /**
     * stringTable[i] is stringRowi for every i from 0 to 591, 592 entries in all. loadStringTable
     * writes row i of string.csv into stringTable[i], so this order must match the file and the
     * file may hold at most 592 rows.
     */
    public static ap[] stringTable = {
            stringRow0, stringRow1, stringRow2, stringRow3, stringRow4, stringRow5, stringRow6, stringRow7, stringRow8, stringRow9,
            stringRow10, stringRow11, stringRow12, stringRow13, stringRow14, stringRow15, stringRow16, stringRow17, stringRow18, stringRow19,
            stringRow20, stringRow21, stringRow22, stringRow23, stringRow24, stringRow25, stringRow26, stringRow27, stringRow28, stringRow29,
            stringRow30, stringRow31, stringRow32, stringRow33, stringRow34, stringRow35, stringRow36, stringRow37, stringRow38, stringRow39,
            stringRow40, stringRow41, stringRow42, stringRow43, stringRow44, stringRow45, stringRow46, stringRow47, stringRow48, stringRow49,
            stringRow50, stringRow51, stringRow52, stringRow53, stringRow54, stringRow55, stringRow56, stringRow57, stringRow58, stringRow59,
            stringRow60, stringRow61, stringRow62, stringRow63, stringRow64, stringRow65, stringRow66, stringRow67, stringRow68, stringRow69,
            stringRow70, stringRow71, stringRow72, stringRow73, stringRow74, stringRow75, stringRow76, stringRow77, stringRow78, stringRow79,
            stringRow80, stringRow81, stringRow82, stringRow83, stringRow84, stringRow85, stringRow86, stringRow87, stringRow88, stringRow89,
            stringRow90, stringRow91, stringRow92, stringRow93, stringRow94, stringRow95, stringRow96, stringRow97, stringRow98, stringRow99,
            stringRow100, stringRow101, stringRow102, stringRow103, stringRow104, stringRow105, stringRow106, stringRow107, stringRow108, stringRow109,
            stringRow110, stringRow111, stringRow112, stringRow113, stringRow114, stringRow115, stringRow116, stringRow117, stringRow118, stringRow119,
            stringRow120, stringRow121, stringRow122, stringRow123, stringRow124, stringRow125, stringRow126, stringRow127, stringRow128, stringRow129,
            stringRow130, stringRow131, stringRow132, stringRow133, stringRow134, stringRow135, stringRow136, stringRow137, stringRow138, stringRow139,
            stringRow140, stringRow141, stringRow142, stringRow143, stringRow144, stringRow145, stringRow146, stringRow147, stringRow148, stringRow149,
            stringRow150, stringRow151, stringRow152, stringRow153, stringRow154, stringRow155, stringRow156, stringRow157, stringRow158, stringRow159,
            stringRow160, stringRow161, stringRow162, stringRow163, stringRow164, stringRow165, stringRow166, stringRow167, stringRow168, stringRow169,
            stringRow170, stringRow171, stringRow172, stringRow173, stringRow174, stringRow175, stringRow176, stringRow177, stringRow178, stringRow179,
            stringRow180, stringRow181, stringRow182, stringRow183, stringRow184, stringRow185, stringRow186, stringRow187, stringRow188, stringRow189,
            stringRow190, stringRow191, stringRow192, stringRow193, stringRow194, stringRow195, stringRow196, stringRow197, stringRow198, stringRow199,
            stringRow200, stringRow201, stringRow202, stringRow203, stringRow204, stringRow205, stringRow206, stringRow207, stringRow208, stringRow209,
            stringRow210, stringRow211, stringRow212, stringRow213, stringRow214, stringRow215, stringRow216, stringRow217, stringRow218, stringRow219,
            stringRow220, stringRow221, stringRow222, stringRow223, stringRow224, stringRow225, stringRow226, stringRow227, stringRow228, stringRow229,
            stringRow230, stringRow231, stringRow232, stringRow233, stringRow234, stringRow235, stringRow236, stringRow237, stringRow238, stringRow239,
            stringRow240, stringRow241, stringRow242, stringRow243, stringRow244, stringRow245, stringRow246, stringRow247, stringRow248, stringRow249,
            stringRow250, stringRow251, stringRow252, stringRow253, stringRow254, stringRow255, stringRow256, stringRow257, stringRow258, stringRow259,
            stringRow260, stringRow261, stringRow262, stringRow263, stringRow264, stringRow265, stringRow266, stringRow267, stringRow268, stringRow269,
            stringRow270, stringRow271, stringRow272, stringRow273, stringRow274, stringRow275, stringRow276, stringRow277, stringRow278, stringRow279,
            stringRow280, stringRow281, stringRow282, stringRow283, stringRow284, stringRow285, stringRow286, stringRow287, stringRow288, stringRow289,
            stringRow290, stringRow291, stringRow292, stringRow293, stringRow294, stringRow295, stringRow296, stringRow297, stringRow298, stringRow299,
            stringRow300, stringRow301, stringRow302, stringRow303, stringRow304, stringRow305, stringRow306, stringRow307, stringRow308, stringRow309,
            stringRow310, stringRow311, stringRow312, stringRow313, stringRow314, stringRow315, stringRow316, stringRow317, stringRow318, stringRow319,
            stringRow320, stringRow321, stringRow322, stringRow323, stringRow324, stringRow325, stringRow326, stringRow327, stringRow328, stringRow329,
            stringRow330, stringRow331, stringRow332, stringRow333, stringRow334, stringRow335, stringRow336, stringRow337, stringRow338, stringRow339,
            stringRow340, stringRow341, stringRow342, stringRow343, stringRow344, stringRow345, stringRow346, stringRow347, stringRow348, stringRow349,
            stringRow350, stringRow351, stringRow352, stringRow353, stringRow354, stringRow355, stringRow356, stringRow357, stringRow358, stringRow359,
            stringRow360, stringRow361, stringRow362, stringRow363, stringRow364, stringRow365, stringRow366, stringRow367, stringRow368, stringRow369,
            stringRow370, stringRow371, stringRow372, stringRow373, stringRow374, stringRow375, stringRow376, stringRow377, stringRow378, stringRow379,
            stringRow380, stringRow381, stringRow382, stringRow383, stringRow384, stringRow385, stringRow386, stringRow387, stringRow388, stringRow389,
            stringRow390, stringRow391, stringRow392, stringRow393, stringRow394, stringRow395, stringRow396, stringRow397, stringRow398, stringRow399,
            stringRow400, stringRow401, stringRow402, stringRow403, stringRow404, stringRow405, stringRow406, stringRow407, stringRow408, stringRow409,
            stringRow410, stringRow411, stringRow412, stringRow413, stringRow414, stringRow415, stringRow416, stringRow417, stringRow418, stringRow419,
            stringRow420, stringRow421, stringRow422, stringRow423, stringRow424, stringRow425, stringRow426, stringRow427, stringRow428, stringRow429,
            stringRow430, stringRow431, stringRow432, stringRow433, stringRow434, stringRow435, stringRow436, stringRow437, stringRow438, stringRow439,
            stringRow440, stringRow441, stringRow442, stringRow443, stringRow444, stringRow445, stringRow446, stringRow447, stringRow448, stringRow449,
            stringRow450, stringRow451, stringRow452, stringRow453, stringRow454, stringRow455, stringRow456, stringRow457, stringRow458, stringRow459,
            stringRow460, stringRow461, stringRow462, stringRow463, stringRow464, stringRow465, stringRow466, stringRow467, stringRow468, stringRow469,
            stringRow470, stringRow471, stringRow472, stringRow473, stringRow474, stringRow475, stringRow476, stringRow477, stringRow478, stringRow479,
            stringRow480, stringRow481, stringRow482, stringRow483, stringRow484, stringRow485, stringRow486, stringRow487, stringRow488, stringRow489,
            stringRow490, stringRow491, stringRow492, stringRow493, stringRow494, stringRow495, stringRow496, stringRow497, stringRow498, stringRow499,
            stringRow500, stringRow501, stringRow502, stringRow503, stringRow504, stringRow505, stringRow506, stringRow507, stringRow508, stringRow509,
            stringRow510, stringRow511, stringRow512, stringRow513, stringRow514, stringRow515, stringRow516, stringRow517, stringRow518, stringRow519,
            stringRow520, stringRow521, stringRow522, stringRow523, stringRow524, stringRow525, stringRow526, stringRow527, stringRow528, stringRow529,
            stringRow530, stringRow531, stringRow532, stringRow533, stringRow534, stringRow535, stringRow536, stringRow537, stringRow538, stringRow539,
            stringRow540, stringRow541, stringRow542, stringRow543, stringRow544, stringRow545, stringRow546, stringRow547, stringRow548, stringRow549,
            stringRow550, stringRow551, stringRow552, stringRow553, stringRow554, stringRow555, stringRow556, stringRow557, stringRow558, stringRow559,
            stringRow560, stringRow561, stringRow562, stringRow563, stringRow564, stringRow565, stringRow566, stringRow567, stringRow568, stringRow569,
            stringRow570, stringRow571, stringRow572, stringRow573, stringRow574, stringRow575, stringRow576, stringRow577, stringRow578, stringRow579,
            stringRow580, stringRow581, stringRow582, stringRow583, stringRow584, stringRow585, stringRow586, stringRow587, stringRow588, stringRow589,
            stringRow590, stringRow591
    };

    // next text index per dialog id while the dialog texts are reloaded
    public static short[] taskCounters = new short[550];
    /**
     * The key is the dialog id. The list index is the position of the row among that id's rows in
     * task_dialog_string.csv, not its position in the whole file.
     */
    public static HashMap<Integer, ArrayList<TaskDialogText>> taskDialogStrings = new HashMap<Integer, ArrayList<TaskDialogText>>();
    /**
     * Keyed by task id, one object per id. The objects are filled in place by loadTaskStringTable.
     */
    public static HashMap<Integer, TaskText> taskStrings = new HashMap<Integer, TaskText>();
    /**
     * Keyed by id, one object per id. The objects are filled in place by loadTaskSingleStrings.
     */
    public static HashMap<Integer, TaskSingleText> taskSingleStrings = new HashMap<Integer, TaskSingleText>();

    /**
     * Builds the objects that the language loaders later fill in place. This must run once before
     * the first loadAllStrings, because those loaders only look ids up in these three maps and
     * never add to them. Dialog rows sharing an id are appended in file order. Only the icon is
     * taken here, and every text starts as an empty string. A second call appends a second set of
     * entries to each existing dialog list. It also replaces every task and single object with a
     * new one, so references taken earlier stop receiving text.
     */
    public static void loadTaskStrings() {

        List<TaskDialogRow> dialogRows = CsvLoader.readObjects("csv/task_dialog_string.csv", TaskDialogRow.class);
        for (TaskDialogRow row : dialogRows) {
            int id = row.id;
            // The first row for an id creates its list, and each later row with that id appends
            // one entry. The list length therefore equals the number of rows for that id, and
            // loadTaskDialogStrings relies on that count.
            if (!taskDialogStrings.containsKey(id)) {
                ArrayList<TaskDialogText> texts = new ArrayList<TaskDialogText>();
                texts.add(createTaskDialogText(row.icon, ""));
                taskDialogStrings.put(id, texts);
            } else {
                taskDialogStrings.get(id).add(createTaskDialogText(row.icon, ""));
            }
        }

        List<TaskRow> taskRows = CsvLoader.readObjects("csv/task_string.csv", TaskRow.class);
        for (TaskRow row : taskRows) {
            // The dialog and reward start as empty strings until loadTaskStringTable fills them
            // for a language. The arguments follow the createTaskText order: name, dialog, reward.
            TaskText taskText = createTaskText(row.name, "", "");
            // For a duplicate id, the later row's object replaces the earlier one, and the earlier
            // object is no longer reachable from the map.
            taskStrings.put(row.id, taskText);
        }

        List<TaskSingleRow> taskSingleRows = CsvLoader.readObjects("csv/task_single_string.csv", TaskSingleRow.class);
        for (TaskSingleRow row : taskSingleRows) {
            TaskSingleText taskSingleText = createTaskSingleText("");
            // For a duplicate id, the later object replaces the earlier one in the map.
            taskSingleStrings.put(row.id, taskSingleText);
        }
    }

    /**
     * This is separate from loadAllStrings and touches only loadingStrings. Any exception,
     * including one from more than 54 rows, is printed and swallowed. Rows before the failing one
     * then hold the new language, and the rest keep their previous text.
     */
    public static void loadLoadingStrings(Language language) {
        try {
            List<StringRow> rows = CsvLoader.readObjects("csv/loading_string.csv", StringRow.class);
            for (int i = 0, n = rows.size(); i < n; i++) {
                StringRow row = rows.get(i);
                loadingStrings[i].b(0);
                // Only English, Chinese, Japanese and Korean have columns. Any other Language
                // value, including one added later, falls back to the English column.
                if (language == Language.English) {
                    loadingStrings[i].c(row.english);
                } else if (language == Language.Chinese) {
                    loadingStrings[i].c(row.chinese);
                } else if (language == Language.Japanese) {
                    loadingStrings[i].c(row.japanese);
                } else if (language == Language.Korean) {
                    loadingStrings[i].c(row.korean);
                } else {
                    loadingStrings[i].c(row.english);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No step reads another step's output, but an exception in one skips every later step, leaving
     * texts in mixed languages. loadTaskStrings must already have run, or the three task loaders
     * hit null map entries.
     */
    public static void loadAllStrings(Language language) {
        loadStringTable(language);
        loadTaskDialogStrings(language);
        loadTaskStringTable(language);
        loadTaskSingleStrings(language);
    }

    /**
     * Row i goes to stringTable[i]. More than 592 rows throws ArrayIndexOutOfBoundsException,
     * which is not caught here, so loadAllStrings stops before any task text is reloaded. With
     * fewer rows, the trailing entries are not called at all and keep whatever they held before.
     */
    private static void loadStringTable(Language language) {
        List<StringRow> rows = CsvLoader.readObjects("csv/string.csv", StringRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            StringRow row = rows.get(i);
            stringTable[i].b(0);
            if (language == Language.English) {
                stringTable[i].c(row.english);
            } else if (language == Language.Chinese) {
                stringTable[i].c(row.chinese);
            } else if (language == Language.Japanese) {
                stringTable[i].c(row.japanese);
            } else if (language == Language.Korean) {
                stringTable[i].c(row.korean);
            } else {
                stringTable[i].c(row.english);
            }
        }
    }

    private static void loadTaskDialogStrings(Language language) {
        //reset counters
        for (int i = 0, n = taskCounters.length; i < n; i++) {
            // The counters are zeroed on every reload. Without this, a second language switch
            // would start each id at its previous count and index past the end of its list.
            taskCounters[i] = 0;
        }

        List<TaskDialogRow> rows = CsvLoader.readObjects("csv/task_dialog_string.csv", TaskDialogRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            TaskDialogRow row = rows.get(i);
            int id = row.id;
            // The k-th row with a given id fills the k-th entry that loadTaskStrings created for
            // that id. Both methods must therefore see the same rows of task_dialog_string.csv in
            // the same order. An id that loadTaskStrings never saw returns a null list and throws
            // NullPointerException. An id below 0 or above 549 overruns taskCounters. An extra row
            // for an id runs past the end of its list. For example, three rows with id 7 read
            // entries 0, 1 and 2 of list 7; a fourth would fail.
            TaskDialogText taskDialogString = taskDialogStrings.get(id).get(taskCounters[id]);
            taskDialogString.setIcon(row.icon);
            if (language == Language.English) {
                taskDialogString.setText(row.english);
            } else if (language == Language.Chinese) {
                taskDialogString.setText(row.chinese);
            } else if (language == Language.Japanese) {
                taskDialogString.setText(row.japanese);
            } else if (language == Language.Korean) {
                taskDialogString.setText(row.korean);
            } else {
                taskDialogString.setText(row.english);
            }
            // The counter is a short, so one id with more than 32767 rows would wrap to a negative
            // index.
            taskCounters[id]++;
        }
    }

    private static void loadTaskStringTable(Language language) {
        List<TaskRow> rows = CsvLoader.readObjects("csv/task_string.csv", TaskRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            TaskRow row = rows.get(i);
            // A row id missing from taskStrings gives null and a NullPointerException on the next
            // line. Duplicate ids in the file update the same object, so the last such row wins.
            TaskText taskText = taskStrings.get(row.id);
            // The name comes from the single name column whatever the language. It is rewritten on
            // every reload, so a name changed in the file between loads is picked up.
            taskText.setName(row.name);
            // Reward and dialog are switched together, so both always come from the same language.
            // An unlisted language uses both English columns.
            if (language == Language.English) {
                taskText.setReward(row.rewardEnglish);
                taskText.setDialog(row.dialogEnglish);
            } else if (language == Language.Chinese) {
                taskText.setReward(row.rewardChinese);
                taskText.setDialog(row.dialogChinese);
            } else if (language == Language.Japanese) {
                taskText.setReward(row.rewardJapanese);
                taskText.setDialog(row.dialogJapanese);
            } else if (language == Language.Korean) {
                taskText.setReward(row.rewardKorean);
                taskText.setDialog(row.dialogKorean);
            } else {
                taskText.setReward(row.rewardEnglish);
                taskText.setDialog(row.dialogEnglish);
            }
        }
    }

    private static void loadTaskSingleStrings(Language language) {
        List<TaskSingleRow> rows = CsvLoader.readObjects("csv/task_single_string.csv", TaskSingleRow.class);
        for (int i = 0, n = rows.size(); i < n; i++) {
            TaskSingleRow row = rows.get(i);
            // A row id missing from taskSingleStrings gives null and a NullPointerException on the
            // next line. For duplicate ids, the last row wins.
            TaskSingleText taskSingleText = taskSingleStrings.get(row.id);
            if (language == Language.English) {
                taskSingleText.setText(row.english);
            } else if (language == Language.Chinese) {
                taskSingleText.setText(row.chinese);
            } else if (language == Language.Japanese) {
                taskSingleText.setText(row.japanese);
            } else if (language == Language.Korean) {
                taskSingleText.setText(row.korean);
            } else {
                taskSingleText.setText(row.english);
            }
        }
    }


    /**
     * The icon is set before the text. loadTaskStrings passes an empty text, which stays until a
     * language load fills it.
     */
    public static TaskDialogText createTaskDialogText(String dialogIcon, String dialogText) {
        TaskDialogText taskDialogString = new TaskDialogText();
        taskDialogString.setIcon(dialogIcon);
        taskDialogString.setText(dialogText);
        return taskDialogString;
    }

    /**
     * The parameter order is name, dialog, reward, while the setters run dialog, name, reward.
     * Callers must pass by parameter position.
     */
    public static TaskText createTaskText(String taskName, String taskDialog, String taskReward) {
        TaskText taskString = new TaskText();
        taskString.setDialog(taskDialog);
        taskString.setName(taskName);
        taskString.setReward(taskReward);
        return taskString;
    }

    public static TaskSingleText createTaskSingleText(String text) {
        TaskSingleText taskSingleText = new TaskSingleText();
        taskSingleText.setText(text);
        return taskSingleText;
    }

}
