/*
 * Picks a SaleStrategy from the course type, lets it fill the course detail screen and returns it.
 * Implementers supply the activity whose views the strategy fills and the strategy currently in
 * use.
 */
package com.zenletia.galtabex.course.ui.sale

import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.course.ui.strategy.CompletedSaleStrategy
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity

/**
 * 课程销售策略集中创建&赋值工厂
 */
interface SaleStrategyDepositoryConverter {
    fun createAndAssignSaleStrategy(saleCourseEntity: SaleCourseEntity, ignoreSale: Boolean): SaleStrategy {

        var courseSaleStrategy: SaleStrategy? = null
        // Course types not listed fall back to NormalSaleStrategy. Only CompletedSaleStrategy
        // receives the entity at construction.
        when (saleCourseEntity.courseType) {
            SaleCourseEntity.CourseType.COMPLETED -> {
                courseSaleStrategy = CompletedSaleStrategy(saleCourseEntity)
            }
            SaleCourseEntity.CourseType.PRESALE -> {
                courseSaleStrategy = PreSaleStrategy()
            }
            SaleCourseEntity.CourseType.PINTUAN -> {
                courseSaleStrategy = PinTuanSaleStrategy()
            }
            SaleCourseEntity.CourseType.DASHOU -> {
                courseSaleStrategy = DaShouSaleStrategy()
            }
            SaleCourseEntity.CourseType.LIANBAO -> {
                courseSaleStrategy = LianBaoSaleStrategy()
            }
            else -> {
                courseSaleStrategy = NormalSaleStrategy()
            }
        }

        // Passing this converter lets the strategy reach getCourseDetailActivity. doSaleStrategy
        // is not called here and is left to the caller.
        courseSaleStrategy.assignSaleCourse(saleCourseEntity, this, ignoreSale)



        return courseSaleStrategy
    }

    fun getCourseSaleStrategy(): SaleStrategy?

    fun getCourseDetailActivity(): CourseDetailActivity

}
