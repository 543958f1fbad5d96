/*
 * Holds one test's detail as Serializable data: result lists for the left eye, the right eye and
 * both eyes, with the test record itself.
 */
package app.pelnoto.vision.bean

import java.io.Serializable

data class TestDetailBean(

	val leftEye: List<TestRes>,
	val rightEye: List<TestRes>,
	val eyes: List<TestRes>,
	// 测试任务
	val testing: Testing
): Serializable {
	/**
	 * Nested Serializable as well, so the whole bean can be serialized; only the two degree fields
	 * may be null.
	 */
	data class Testing(
		val createTime: String,
		val detectDistance: String,
		val id: Int,
		val leftEyeDegree: String?,
		val remark: String,
		val startStopRegards: String,
		val status: Int,
		val testingLuminance: String,
		val testingNumber: Int,
		val theRightDegree: String?,
		val type: Int,
		val userId: Int
	): Serializable

	// 测试结果
	data class TestRes(
		val correct: Int,
		val createTime: String,
		val error: Int,
		val id: Int,
		val testingId: Int,
		val type: Int,
		val vision: String
	): Serializable
}
