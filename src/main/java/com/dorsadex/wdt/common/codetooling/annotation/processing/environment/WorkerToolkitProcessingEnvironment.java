package com.dorsadex.wdt.common.codetooling.annotation.processing.environment;

import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.util.Elements;

/**
 * Created by a processor from the environment it is given; the helpers reach the compiler's
 * utilities through it.
 */
public class WorkerToolkitProcessingEnvironment {

    private final ProcessingEnvironment processingEnvironment;

    public WorkerToolkitProcessingEnvironment(ProcessingEnvironment processingEnvironment) {
        this.processingEnvironment = processingEnvironment;
    }

    public Elements getElementUtils() {
        return processingEnvironment.getElementUtils();
    }

    public Messager getMessager() {
        return processingEnvironment.getMessager();
    }
}
