/*
 * Shows a map centred on the user's location and places service-provider markers from the backend
 * for the city the user is in. Each location fix is reverse-geocoded to a city, and addMark
 * fetches and draws that city's providers. A keyboard search sends a POI query; when results
 * arrive, the map is redrawn with a POI overlay plus the provider markers for the first result's
 * city. Typing in the search box requests input tips, which refill the box's suggestion adapter.
 * mMarkedCity and query are the shared state that lets callbacks skip repeated or stale work. The
 * lifecycle overrides forward each event to mMapView.
 */
package app.pelnoto.vision.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Toast

import app.pelnoto.vision.R
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.ServiceProviderBean
import app.pelnoto.vision.ext.execute
import app.pelnoto.vision.net.ApiResponse
import app.pelnoto.vision.net.ApiRetrofit
import app.pelnoto.vision.ui.adapter.CustomInfoWindowAdapter
import app.pelnoto.vision.ui.base.BaseAct
import app.pelnoto.vision.util.PoiOverlay

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.tamsiree.rxkit.RxKeyboardTool

import kotlinx.android.synthetic.main.act_city_site.*

class CitySiteAct : BaseAct(), GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, TextWatcher, Inputtips.InputtipsListener {

	private val mGeocodeSearch: GeocodeSearch by lazy { GeocodeSearch(this) }
	private val myLocationStyle: MyLocationStyle by lazy { MyLocationStyle().apply { myLocationType(1) } }
	val aMap: AMap by lazy { mMapView.map }
	// Last city whose providers were requested from a location fix, so repeated fixes in one city
	// fetch nothing more. The search path calls addMark without updating it.
	private var mMarkedCity: String? = null

	override fun getMLayoutRes(): Int? = R.layout.act_city_site
	override fun initLogic() {}
	override fun initView(savedInstanceState: Bundle?) {
		setNavTitle(R.string.city_site)
		// The map view needs the saved state before aMap is used. onResume, onPause, onDestroy and
		// onSaveInstanceState below keep forwarding lifecycle events to it.
		mMapView.onCreate(savedInstanceState)
		mGeocodeSearch.setOnGeocodeSearchListener(this)
		aMap.myLocationStyle = myLocationStyle //设置定位蓝点Style
		aMap.isMyLocationEnabled = true //显示定位蓝点并开始定位
		aMap.setInfoWindowAdapter(CustomInfoWindowAdapter(this))
		aMap.setOnMyLocationChangeListener {
			// This runs on every location update, so each fix starts a new reverse geocode; only a
			// city whose provider markers are not drawn yet gets them.
			mGeocodeSearch.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(it.latitude, it.longitude), 200f, GeocodeSearch.AMAP))
		}
		mEtSearch.addTextChangedListener(this)
	}

	override fun setEventListeners() {
		onClickNavIvBackEvent { onBackPressed() }
		// Returning true consumes the search key. Any other action returns false and keeps its
		// default handling.
		mEtSearch.setOnEditorActionListener { _, actionId, _ ->
			when (actionId) {
				EditorInfo.IME_ACTION_SEARCH -> {
					val searchInput = mEtSearch.text.toString()
					if (searchInput.isEmpty()) {
						Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show()
					} else {
						doSearchQuery();RxKeyboardTool.hideSoftInput(mEtSearch)
					}
					true
				}
				else -> false
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		mMapView.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		mMapView.onResume()
	}

	override fun onPause() {
		super.onPause()
		mMapView.onPause()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mMapView.onSaveInstanceState(outState)
	}

	override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
	}

	override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
		// Only a non-null city that differs from the last one triggers a fetch. For example, fixes
		// resolving to A, A, B call addMark(A) once and then addMark(B).
		result?.regeocodeAddress?.city?.takeIf { it != mMarkedCity }?.apply { mMarkedCity = this; addMark(this) }
	}


	/*创建marker图表标注，并添加到地图*/
	private fun addMark(city: String) {
		// Asks for up to 100 providers on page 1 for the city, then adds one fixed, non-draggable
		// marker per row. The snippet packs address, mobile and image into one string joined by
		// "__/".
		execute(ApiRetrofit.getInstance().getServiceProviderList(city, 1, 100), object : ApiResponse<BaseListBean<ServiceProviderBean>>(this@CitySiteAct) {
			override fun onSuccess(list: BaseListBean<ServiceProviderBean>) {
				for (bean in list.rows) {
					aMap.addMarker(MarkerOptions().position(LatLng(bean.latitude, bean.longitude)).title(bean.name.toString())
							.snippet("${bean.address}__/${bean.mobile}__/${bean.image}").draggable(false)
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_location_mark))))
				}
			}
		})
	}

	override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {

	}

	private var currentPage: Int = 0// 当前页面，从0开始计数
	private var query: PoiSearch.Query? = null// Poi查询条件类
	private var poiSearch: PoiSearch? = null // POI搜索
	private var poiResult: PoiResult? = null // poi返回的结果
	/**
	 * 开始进行poi搜索
	 */
	fun doSearchQuery() {
		showLoadView()
		// Each keyboard search starts again from the first page, which is numbered 0.
		currentPage = 0
		val searchInput = mEtSearch.text.toString()
		query = PoiSearch.Query(searchInput, "", "")
		query?.pageSize = 10// 设置每页最多返回多少条poiitem
		query?.pageNum = currentPage// 设置查第一页
		// A new PoiSearch is built per query, and its listener is attached before the async call
		// so the result reaches onPoiSearched.
		poiSearch = PoiSearch(this, query)
		poiSearch?.setOnPoiSearchListener(this)
		poiSearch?.searchPOIAsyn()
	}

	/**
	 * POI信息查询回调方法
	 */
	override fun onPoiSearched(result: PoiResult?, rCode: Int) {
		disLoadView()
		// Only rCode 1000 counts as success. Any other code just shows the no-data toast.
		if (rCode == 1000) {
			// A result whose query is not the latest stored query is ignored, so an older search
			// finishing late does not redraw the map.
			if (result!!.query == query) {// 是否是同一条
				poiResult = result
				val poiItems = poiResult!!.pois// 取得第一页的poiitem数据，页数从数字0开始
				val suggestionCities = poiResult!!.searchSuggestionCitys// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
				if (poiItems.isNotEmpty()) {
					// clear removes everything on the map, including provider markers from
					// location fixes. That is why addMark runs again for the first POI's city
					// after the overlay is drawn.
					aMap.clear()
					PoiOverlay(aMap, poiItems).run {
						removeFromMap()
						addToMap()
						addMark(poiItems.first().cityName)
						zoomToSpan()
					}
				} else if (suggestionCities != null && suggestionCities .isNotEmpty()) {
					Toast.makeText(this, "对不起，没有搜索到相关数据", Toast.LENGTH_SHORT).show()
				} else {
					Toast.makeText(this, "对不起，没有搜索到相关数据", Toast.LENGTH_SHORT).show()
				}
			}
		} else {
			Toast.makeText(this, "对不起，没有搜索到相关数据", Toast.LENGTH_SHORT).show()
		}
	}

	override fun afterTextChanged(s: Editable?) {

	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		// Text that is blank after trimming sends no tips request, so the suggestions from the
		// last request stay in the adapter.
		val newText = s.toString().trim { it <= ' ' }
		if (newText.isNotEmpty()) {
			val inputquery = InputtipsQuery(newText, "")
			// A tips request goes out on every text change, and each response arrives in
			// onGetInputtips.
			Inputtips(this, inputquery).apply { setInputtipsListener(this@CitySiteAct) }.requestInputtipsAsyn()
		}
	}

	override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
		if (rCode == 1000) {
			val listString = ArrayList<String>()
			tipList?.forEach { listString.add(it.name) }
			// A fresh adapter replaces the previous one on each successful response. A null
			// tipList gives an empty suggestion list.
			ArrayAdapter(applicationContext, R.layout.route_inputs, listString).run {
				mEtSearch.setAdapter(this);notifyDataSetChanged()
			}
		} else {
			Toast.makeText(this, "对不起，没有搜索到相关数据", Toast.LENGTH_SHORT).show()
		}
	}
}
