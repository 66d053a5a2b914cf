/*
 * Tracks a linked province, city and area selection over the local address database. Provinces are
 * read once at construction. Picking a province loads its cities and selects the first one, which
 * loads that city's areas and selects the first area, so lower indices and lists are rebuilt
 * whenever a higher level changes. The get methods return the current entity, or null when its
 * index is out of range, or a name looked up by the same index in a DAO string list.
 */
package com.zenletia.galtabex.account.adress

import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.lesson.db.AddressDb
import com.zenletia.galtabex.lesson.db.AreaNewDb
import com.zenletia.galtabex.lesson.db.CityNewDb
import com.zenletia.galtabex.lesson.db.ProvinceNewDb

class AddressSelector {
    private val addressDb = AddressDb.getAddressDb(KcApplicationDelegate.sApp.applicationContext)
    /**
     * Read only here and never reloaded, so provinceIndex always refers to this fixed list.
     */
    private val provinces = addressDb.provinceDao.findAll()
    private var provinceIndex = 0
    private var cityIndex = 0
    private var areaIndex = 0
    /**
     * Hold only the children of the current province and city; cleared by clearCities and
     * clearAreas, and refilled by loadCities and loadAreas.
     */
    private var cities = arrayListOf<CityNewDb>()
    private var areas = arrayListOf<AreaNewDb>()

    /**
     * 获取省级列表
     */
    fun getProvinceStrList(): ArrayList<String> =
        addressDb.provinceDao.provincesStrList

    fun getProvince(): ProvinceNewDb? =
        if (provinces.size > provinceIndex) provinces[provinceIndex] else null

    fun getProvincePos(): Int =
        provinceIndex

    /**
     * Indexes the DAO string list, not the provinces list, by the current position; the position
     * must be within that list's size.
     */
    fun getProvinceName(): String =
        getProvinceStrList()[getProvincePos()]

    fun getCityStrList(): ArrayList<String> =
        addressDb.cityDao.singleCityStrList

    fun getCity(): CityNewDb? =
        if (cities.size > cityIndex) cities[cityIndex] else null

    fun getCityPos(): Int =
        cityIndex

    private fun resetCityIndex() {
        cityIndex = 0
    }

    private fun resetAreaIndex() {
        areaIndex = 0
    }

    fun getCityName(): String =
        getCityStrList()[getCityPos()]

    fun getAreaStrList(): ArrayList<String> =
        addressDb.areaDao.getAreaStrList()

    fun getArea(): AreaNewDb? =
        if (areas.size > areaIndex) areas[areaIndex] else null

    fun getAreaPos(): Int =
        areaIndex

    /**
     * Sets the raw index only; unlike selectProvince, nothing is cleared or loaded.
     */
    fun setProvinceIndex(p: Int) {
        provinceIndex = p
    }

    fun setCityIndex(c: Int) {
        cityIndex = c
    }

    fun setAreaIndex(c: Int) {
        areaIndex = c
    }

    fun getProvinceIndex() = provinceIndex
    fun getCityIndex() = cityIndex
    fun getAreaIndex() = areaIndex
    fun getAreaName(): String =
        getAreaStrList()[getAreaPos()]

    private fun loadCities(provinceCode: String) {
        cities.clear()
        cities.addAll(addressDb.cityDao.findByProvinceCode(provinceCode))
    }

    private fun loadAreas(cityCode: String) {
        areas.clear()
        areas.addAll(addressDb.areaDao.findByCityCode(cityCode))
    }

    /**
     * Out-of-range input keeps index 0: with 3 areas, selectArea(5) leaves areaIndex at 0.
     */
    fun selectArea(p: Int) {
        resetAreaIndex()
        if (p < areas.size) areaIndex = p
    }

    private fun clearAreas() {
        areas.clear()
        resetCityIndex()
        resetAreaIndex()

    }

    /**
     * Also resets provinceIndex, so an unmatched province lookup ends at index 0 with no cities or
     * areas loaded.
     */
    private fun clearCities() {
        cities.clear()
        provinceIndex = 0
        clearAreas()
    }

    fun selectCity(p: Int) {
        clearAreas()
        if (p < cities.size) {
            cityIndex = p
            loadAreas(cities[cityIndex].code)
            selectArea(0)
        }
    }

    /**
     * The return inside forEachIndexed leaves the whole method at the first matching code, so
     * later duplicates are ignored.
     */
    private fun selectProvinceByCode(code: String) {
        clearCities()
        provinces.forEachIndexed { index, provinceNewDb ->
            if (provinceNewDb.code == code) {
                provinceIndex = index
                loadCities(code)
                return
            }
        }
    }

    private fun selectCityByCode(code: String) {
        clearAreas()
        cities.forEachIndexed { index, city ->
            if (city.code == code) {
                cityIndex = index
                loadAreas(code)
                return
            }
        }
    }

    private fun selectAreaByCode(code: String) {
        resetAreaIndex()
        areas.forEachIndexed { index, area ->
            if (area.code == code) {
                areaIndex = index
                return
            }
        }
    }

    /**
     * @return 如果是二级地址，则返回false
     */
    fun selectByCodes(pCode: String? = null, cCode: String? = null, aCode: String? = null): Boolean {
        // Only the first empty code's branch runs: an empty cCode applies pCode and then selects
        // city 0, while an empty aCode runs selectArea(0) on whatever areas are already loaded.
        // True is returned only when all three codes are non-empty.
        when {
            pCode.isNullOrEmpty() -> selectProvince(0)
            cCode.isNullOrEmpty() -> {
                selectProvinceByCode(pCode)
                selectCity(0)
            }
            aCode.isNullOrEmpty() -> selectArea(0)
            else -> {
                selectProvinceByCode(pCode)
                selectCityByCode(cCode)
                selectAreaByCode(aCode)
                return true
            }
        }
        return false
    }

    /**
     * Starts the cascade: with 5 provinces, selectProvince(2) sets index 2, loads its cities, and
     * selectCity(0) then selects area 0 of the first city.
     */
    fun selectProvince(p: Int) {
        clearCities()
        if (p < provinces.size) {
            provinceIndex = p
            loadCities(provinces[provinceIndex].code)
            selectCity(0)
        }
    }

}
