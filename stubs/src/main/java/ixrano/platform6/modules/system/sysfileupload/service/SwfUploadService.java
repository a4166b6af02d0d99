package ixrano.platform6.modules.system.sysfileupload.service;

import java.io.File;
import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.FileSystemUtils;

/**
 * Stand-in for the platform's attachment service. Attachments are kept in a folder per form id
 * under the directory the attachment.dir setting names.
 */
@Service
public class SwfUploadService {
    @Value("${attachment.dir}")
    private String attachmentDir;

    public void deleteAttachByFormId(String formId) throws IOException {
        if (formId == null || !formId.matches("[\\w-]+")) {
            throw new IllegalArgumentException("Invalid form id: " + formId);
        }
        FileSystemUtils.deleteRecursively(new File(attachmentDir, formId).toPath());
    }
}
